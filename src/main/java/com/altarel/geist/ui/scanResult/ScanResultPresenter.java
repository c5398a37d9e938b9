/*
 * Turns a stored data sequence and its creation time into a decoded scan result for the view, and
 * deletes that result on request. presentScanResult feeds the sequence to a replay subject, whose
 * subscriber decodes it into a Set and pushes it into a behavior subject that the view binds. The
 * time goes to its own behavior subject and is shown as a 12-hour date. A delete request is zipped
 * with a repository lookup built from the set and time, and then the view is closed. onCreate must
 * run first, because it attaches every subscriber.
 */
package com.altarel.geist.ui.scanResult;

import android.widget.Toast;

import com.altarel.geist.Presenter;
import com.altarel.geist.R;
import com.altarel.geist.app.device.Device;
import com.altarel.geist.app.scanResult.RealmScanResultsRepository;
import com.altarel.geist.app.scanResult.ScanResult;
import com.altarel.geist.app.utils.DateFormatter;
import com.altarel.geist.domain.decoder.DecodeService;
import com.altarel.geist.domain.set.CircuitSummary;
import com.altarel.geist.domain.set.Set;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

class ScanResultPresenter extends Presenter<ScanResultActivityInterface> {
  // IP addresses starting with this prefix are shown as empty
  public static final String OMITTED_IP_PREFIX = "169";
  /**
   * Replays every sequence to each new subscriber, so a later subscription decodes all earlier
   * sequences again, from the first.
   */
  private ReplaySubject<String> dataSequenceReplaySubject = ReplaySubject.create();
  private BehaviorSubject<Set> setBehaviorSubject = BehaviorSubject.create();
  /**
   * Keeps the time for the delete path, which subscribes on a computation thread and may come
   * after presentScanResult has sent it.
   */
  private BehaviorSubject<Long> createdAtBehaviorSubject = BehaviorSubject.create();
  private PublishSubject<Boolean> deleteScanResultPublishSubject = PublishSubject.create();

  ScanResultPresenter(ScanResultActivityInterface view) {
    super(view);
  }

  @Override public void onCreate() {
    super.onCreate();
    subscribeToSubjects();
  }

  private void subscribeToSubjects() {
    subscribeToDataSequenceSubject();
    getCompositeSubscription().add(setBehaviorSubject.subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(set -> getPresenterView().bindView(set.getIp().getValue().startsWith(
            OMITTED_IP_PREFIX) ? "" : set.getIp().getValue(), set.getDevice().getId(),
            set.getCircuitList(), set.getFrameDef(), new CircuitSummary(set.getCircuitList()),
            set.getBreakerList()),
            throwable -> getPresenterView().showToast(R.string.error_decoding, Toast.LENGTH_SHORT)));
    // No scheduler is set here, so the date is set on whichever thread sends the time.
    getCompositeSubscription().add(createdAtBehaviorSubject.subscribe(aLong -> getPresenterView()
        .setCreatedAtDate(DateFormatter.format12hrs(new Date(aLong))), throwable -> {
      getPresenterView().showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
    }));

    Observable<ScanResult> scanResultObservable =
        Observable.zip(setBehaviorSubject, createdAtBehaviorSubject, (set, createdAt) -> {
          RealmScanResultsRepository realmScanResultsRepository = new RealmScanResultsRepository();
          try {
            return (ScanResult) realmScanResultsRepository.getOneByDeviceAndDate(set.getDevice(),
                new Date(createdAt));
          } catch (Throwable e) {
            // Rethrows any throwable as an error in the stream, so it reaches the delete
            // subscriber's error handler.
            throw Exceptions.propagate(e);
          }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

    Observable<Void> deleteScanResultObservable =
        Observable.zip(deleteScanResultPublishSubject, scanResultObservable, (aBoolean, scanResult) -> {
          if(aBoolean){
            RealmScanResultsRepository realmScanResultsRepository =
                new RealmScanResultsRepository();
            realmScanResultsRepository.delete(scanResult);
          }
          // Null is the only Void value, and it is the signal that leads to closeScanResultView.
          return null;
        });

    getCompositeSubscription().add(deleteScanResultObservable.subscribe(aVoid ->
        getPresenterView().closeScanResultView(), throwable -> {
          getPresenterView().showDeleteError();
        }));
  }

  private void subscribeToDataSequenceSubject() {
    getCompositeSubscription().add(dataSequenceReplaySubject.subscribe(s -> {
      try {
        setBehaviorSubject.onNext(DecodeService.decode(s, Device.class));
      } catch (Throwable e) {
        // onError ends the subject for good: later sequences are never bound, the bind subscriber
        // shows the decoding error, and the zip below hands the error to showDeleteError.
        setBehaviorSubject.onError(e);
      }
    }));
  }

  void presentScanResult(String dataSequence, long createdAt) {
    // The replay subscriber runs on this caller's thread, so the sequence is decoded here before
    // the time is sent.
    dataSequenceReplaySubject.onNext(dataSequence);
    createdAtBehaviorSubject.onNext(createdAt);
  }

  void deleteScanResult() {
    deleteScanResultPublishSubject.onNext(true);
  }

  public void adjustDisplayedData() {
    // This adds another decoding subscription, which rebinds the view from the replayed sequences.
    // After that, each new sequence is decoded once per subscription.
    subscribeToDataSequenceSubject();
  }
}
