/*
 * Negative-button handler of the optional update dialog. It cancels the dialog and continues
 * start-up by opening the main screen with the ApplicationData held by the UpdateCheckObserver
 * that created it.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import ir.zendetro.studio.cinema.view.activities.SplashActivity;

public final class UpdateCancelListener implements DialogInterface.OnClickListener {
    public final UpdateCheckObserver updateChecker;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        UpdateCheckObserver updateCheckObserver = this.updateChecker;
        SplashActivity.openMainActivity(updateCheckObserver.activity, updateCheckObserver.appData);
    }

    public UpdateCancelListener(UpdateCheckObserver updateChecker) {
        this.updateChecker = updateChecker;
    }
}
