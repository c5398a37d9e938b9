/*
 * Base activity that gives screens shared ways to show toasts, alert dialogs and snackbars and to
 * switch to another activity, and that fulfils the presenter's view interface. Each subclass
 * supplies attachPresenter, which onCreate calls once the platform setup is done.
 */
package com.altarel.geist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

abstract public class AltaRelActivity extends AppCompatActivity
        implements Presenter.PresenterInterface {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter is attached before any code the subclass
        // places after its own super call, such as setting the content view.
        attachPresenter();
    }

    @Override
    public void showToast(String message, int toastDisplayTime) {
        Toast.makeText(this, message, toastDisplayTime).show();
    }

    @Override
    public void showToast(int message, int toastDisplayTime) {
        Toast.makeText(this, message, toastDisplayTime).show();
    }

    public void showSimpleAlertDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {}
                )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showSnackbar(View view, String message, String actionText, View.OnClickListener action) {
        // With indefinite length the bar stays until it is dismissed or its action is tapped.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);

        View snackbarView = snackbar.getView();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        if (actionText != null && action != null) {
            ((TextView) snackbarView.findViewById(R.id.snackbar_action)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_forever, 0, 0, 0);
            // The label is the given action text, shown beside the delete icon set just above.
            snackbar.setAction(actionText, action);
        }

        snackbar.show();
    }

    public void startActivityAndFinish(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        // Finishing after the start removes this activity from the back stack, so Back does not
        // return to it.
        finish();
    }
}
