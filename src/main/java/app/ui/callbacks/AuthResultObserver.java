package app.ui.callbacks;

import android.content.Intent;

import app.constants.MessageType;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.AuthActivity;

import java.io.Serializable;

import u.n.x_2;

/**
 * Handles the profile fetch that runs after login. On success it returns the profile to the
 * caller; on failure it keeps the user on the screen.
 */
public final class AuthResultObserver<T> implements x_2 {
    public final AuthActivity activity;

    @Override
    public void a(Object o) {
        w.e.a.d resource = (w.e.a.d) o;
        // The loading state is cleared before branching, so it is reset for every resource,
        // including ones that are neither success nor error.
        AuthActivity.resetLoadingState(this.activity);
        if (resource instanceof w.e.a.d.c) {
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) ((w.e.a.d.c) resource).a_4);
            // Result code 1 carries the profile under the "data" extra. The payload is cast to
            // Serializable, so a value that is not serializable throws here.
            this.activity.setResult(1, intent);
            this.activity.finish();
        } else if (resource instanceof w.e.a.d.b) {
            AppUtils.showMessage(this.activity, ((ErrorResponse) ((w.e.a.d.b) resource).a_4) != null ? ((ErrorResponse) ((w.e.a.d.b) resource).a_4).getMessage() : null, 0, MessageType.ERROR, false, null, null, 58);
        }
    }

    public AuthResultObserver(AuthActivity activity) {
        this.activity = activity;
    }
}
