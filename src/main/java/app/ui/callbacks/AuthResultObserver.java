/*
 * Closes out AuthActivity once the profile fetch returns. The loading state is reset for every
 * response. A success hands the body back to the caller as the activity result and finishes the
 * screen. A server error shows its message in a long error snackbar and keeps the screen open.
 */
package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.haroldadmin.cnradapter.NetworkResponse;

import android.app.Activity;
import android.content.Intent;

import app.constants.MessageType;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.AuthActivity;

import java.io.Serializable;

import androidx.lifecycle.Observer;

public final class AuthResultObserver<T> implements Observer<T> {
    public final AuthActivity activity;

    @Override
    public void onChanged(Object o) {
        NetworkResponse resource = (NetworkResponse) o;
        // The reset runs before the type check, so it also happens for responses that are neither
        // a success nor a server error.
        AuthActivity.resetLoadingState(this.activity);
        if (resource instanceof NetworkResponse.Success) {
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) ((NetworkResponse.Success) resource).getBody());
            // RESULT_FIRST_USER carries the profile under the "data" extra. The payload is cast to
            // Serializable, so a value that is not serializable throws here.
            this.activity.setResult(Activity.RESULT_FIRST_USER, intent);
            this.activity.finish();
        } else if (resource instanceof NetworkResponse.ServerError) {
            // A server error without a body shows a null message.
            AppUtils.showMessage(this.activity, ((ErrorResponse) ((NetworkResponse.ServerError) resource).getBody()) != null ? ((ErrorResponse) ((NetworkResponse.ServerError) resource).getBody()).getMessage() : null, Snackbar.LENGTH_LONG, MessageType.ERROR);
        }
    }

    public AuthResultObserver(AuthActivity activity) {
        this.activity = activity;
    }
}
