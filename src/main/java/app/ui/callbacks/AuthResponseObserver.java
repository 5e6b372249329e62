package app.ui.callbacks;

import android.content.SharedPreferences;

import app.constants.MessageType;
import app.constants.PrefKey;
import app.persiandate.AppUtils;
import app.preferences.PreferenceStore;
import app.cinema.viewmodel.coroutines.AuthViewModel;
import app.cinema.viewmodel.coroutines.ProfileFetchCoroutine;
import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.network.networkModels.AuthResponse;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.AuthActivity;

import s.a.l0;

import u.n.x_2;

import y.i;
import y.m.a.l;
import y.m.b.f;

/**
 * Handles the login response. It stores the token and the login flag, then starts the profile
 * fetch.
 */
public final class AuthResponseObserver<T> implements x_2 {
    public final AuthActivity activity;

    @Override
    public void a(Object o) {
        w.e.a.d resource = (w.e.a.d) o;
        if (resource instanceof w.e.a.d.c) {
            AuthActivity act = this.activity;
            // The success payload is assumed to be non-null; a null payload throws here.
            String message = ((AuthResponse) ((w.e.a.d.c) resource).a_4).getMessage();
            AppUtils.showMessage(act, message, 0, null, false, null, null, 62);

            final String value = ((AuthResponse) ((w.e.a.d.c) resource).a_4).getToken();
            // A null token fails this check before anything is written, so a token without a login
            // flag is never stored.
            f.e(value, "value");
            PreferenceStore prefStore = App.getPrefHelper();
            final String key = PrefKey.AUTH_TOKEN.toString();

            // The token is written before IS_LOGIN is set to true, so a set login flag always
            // comes with a stored token.
            if (prefStore==null) throw null;
            f.e(key, "keyString");
            f.e(value, "valueString");
            AppUtils.editPreferences(prefStore.getPreferences(), new l<SharedPreferences.Editor, i>() {
                @Override
                public i a(SharedPreferences.Editor editor) {
                    f.e(editor, "editor");
                    editor.putString(key, value);
                    return i.a;
                }
            });

            App.getPrefHelper().setBoolean(true, PrefKey.IS_LOGIN.toString());
            AuthActivity act3 = this.activity;
            AuthViewModel viewModel = act3.viewModel;
            // Loading is not reset on success; AuthResultObserver resets it once the profile fetch
            // reports back.
            if (viewModel != null) {
                // load the profile on the IO dispatcher and observe the result
                u.h.b.g.E(l0.b_3, 0L, new ProfileFetchCoroutine(viewModel, null), 2).e(act3, new AuthResultObserver<>(act3));
                return;
            }
            f.j("viewModel");
            throw null;
        } else if (resource instanceof w.e.a.d.b) {
            // Only the error path clears loading here. Other resource states leave the spinner as
            // it is.
            AuthActivity.resetLoadingState(this.activity);
            AuthActivity act = this.activity;
            ErrorResponse errorResponse = (ErrorResponse) ((w.e.a.d.b) resource).a_4;
            String message2 = errorResponse != null ? errorResponse.getMessage() : null;
            AppUtils.showMessage(act, message2, 0, MessageType.ERROR, false, null, null, 58);
        }
    }

    public AuthResponseObserver(AuthActivity activity) {
        this.activity = activity;
    }
}
