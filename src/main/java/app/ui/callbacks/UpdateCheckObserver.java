/*
 * Decides whether start-up may continue after the splash screen's update check. It compares the
 * installed version code with the server's last version code. If the installed one is older, it
 * shows a dialog with a download button, plus a cancel button that proceeds only for optional
 * updates. If the app is current, it opens the main screen directly. A server error only shows a
 * message, so start-up stops at the splash screen.
 */
package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.haroldadmin.cnradapter.NetworkResponse;

import android.app.Dialog;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import app.constants.MessageType;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.network.networkModels.Application;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.UpdateData;
import ir.zendetro.studio.cinema.view.activities.SplashActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckObserver<T> implements Observer<T> {
    public final SplashActivity activity;
    /**
     * Passed on to the main screen, either here or through UpdateCancelListener.
     */
    public final ApplicationData appData;

    @Override
    public void onChanged(Object o) {
        NetworkResponse resource = (NetworkResponse) o;
        if (resource instanceof NetworkResponse.Success) {
            Application application = ((UpdateData) ((NetworkResponse.Success) resource).getBody()).getApplication();
            // The value stays 0 if the package lookup fails, so the installed app counts as older
            // than any positive server version and the dialog appears.
            int versionCode = 0;
            SplashActivity act = this.activity;

            try {
                versionCode = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // For example, installed 12 against server 15 shows the dialog, while installed 15
            // against server 15 goes straight to the main screen.
            if (versionCode < application.getLastVersionCode()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                String message = this.activity.getString(R.string.application_update_message);
                // dialog message, not cancelable
                builder.setMessage(message);
                // Not cancelable, so the dialog can only be left through its
                // buttons.
                builder.setCancelable(false);
                // A forced update gets no negative button, so download is the only way out of the
                // dialog.
                if (application.getForceUpdate()) {
                    builder.setTitle(this.activity.getString(R.string.application_force_update_title));
                } else {
                    builder.setTitle(this.activity.getString(R.string.application_optional_update_title));
                    String cancelText = this.activity.getString(R.string.cancel);
                    UpdateCancelListener cancelListener = new UpdateCancelListener(this);
                    // negative button text and listener
                    builder.setNegativeButton(cancelText, cancelListener);
                }
                String downloadText = this.activity.getString(R.string.download_update);
                UpdateDownloadListener downloadListener = new UpdateDownloadListener(this, application);
                // positive button text and listener
                builder.setPositiveButton(downloadText, downloadListener);
                Dialog create = builder.create();
                Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                create.show();
                return;
            }
            SplashActivity.openMainActivity(this.activity, this.appData);
            return;
        }
        // Response kinds other than a success or a server error do nothing and leave the splash
        // screen showing.
        if (resource instanceof NetworkResponse.ServerError) {
            SplashActivity act = this.activity;
            ErrorResponse errorResponse = (ErrorResponse) ((NetworkResponse.ServerError) resource).getBody();
            AppUtils.showMessage(act, errorResponse != null ? errorResponse.getMessage() : null, Snackbar.LENGTH_LONG, MessageType.ERROR);
        }
    }

    public UpdateCheckObserver(SplashActivity activity, ApplicationData applicationData) {
        this.activity = activity;
        this.appData = applicationData;
    }
}
