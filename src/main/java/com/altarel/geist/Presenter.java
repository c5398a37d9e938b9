/*
 * Holds a view and an RxJava subscription group whose life follows onCreate and onDestroy, so
 * subscriptions must be added between those two calls.
 */
package com.altarel.geist;

import rx.subscriptions.CompositeSubscription;

public abstract class Presenter<T extends Presenter.PresenterInterface> {

    private final T presenterView;
    private CompositeSubscription compositeSubscription;

    public Presenter(T presenterView) {
        this.presenterView = presenterView;
    }

    public void onCreate() {
        compositeSubscription = new CompositeSubscription();
    }

    public void onDestroy() {
        if (compositeSubscription != null) {
            // Unsubscribing cancels every added subscription, and the group is dropped so the
            // getter returns null until onCreate makes a new one.
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }

    public T getPresenterView() {
        return presenterView;
    }

    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }

    public interface PresenterInterface {
        void showToast(String message, int toastDisplayTime);

        void showToast(int message, int toastDisplayTime);

        void attachPresenter();
    }
}
