/*
 * Handles the result of a login request for AuthActivity. On success it shows the server message,
 * stores the returned token and a logged-in flag through the shared PreferenceStore, then starts a
 * profile fetch whose result AuthResultObserver handles. On a server error it resets the
 * activity's loading state and shows the error in a long error snackbar. Other NetworkResponse
 * kinds are ignored, so the loading state is left as it was.
 */
package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.haroldadmin.cnradapter.NetworkResponse;

import android.content.SharedPreferences;

import app.constants.MessageType;
import app.constants.PrefKey;
import app.persiandate.AppUtils;
import app.preferences.PreferenceStore;
import app.cinema.viewmodel.coroutines.AuthViewModel;
import app.cinema.viewmodel.coroutines.ProfileFetchCoroutineKt;
import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.network.networkModels.AuthResponse;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.AuthActivity;


import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AuthResponseObserver<T> implements Observer<T> {
    public final AuthActivity activity;

    @Override
    public void onChanged(Object o) {
        NetworkResponse resource = (NetworkResponse) o;
        if (resource instanceof NetworkResponse.Success) {
            AuthActivity act = this.activity;
            // The Success body is expected to be an AuthResponse, and any other type fails the
            // cast.
            String message = ((AuthResponse) ((NetworkResponse.Success) resource).getBody()).getMessage();
            AppUtils.showMessage(act, message);

            final String value = ((AuthResponse) ((NetworkResponse.Success) resource).getBody()).getToken();
            // A null token throws here, before anything is stored, so IS_LOGIN is not set either.
            Intrinsics.checkNotNullParameter(value, "value");
            PreferenceStore prefStore = App.getPrefHelper();
            final String key = PrefKey.AUTH_TOKEN.toString();

            // throw null raises a NullPointerException when App returns no PreferenceStore.
            if (prefStore==null) throw null;
            Intrinsics.checkNotNullParameter(key, "keyString");
            Intrinsics.checkNotNullParameter(value, "valueString");
            // Writes the token as a string under AUTH_TOKEN, before IS_LOGIN is set to true below.
            AppUtils.editPreferences(prefStore.getPreferences(), new Function1<SharedPreferences.Editor, Unit>() {
                @Override
                public Unit invoke(SharedPreferences.Editor editor) {
                    Intrinsics.checkNotNullParameter(editor, "editor");
                    editor.putString(key, value);
                    return Unit.INSTANCE;
                }
            });

            App.getPrefHelper().setBoolean(true, PrefKey.IS_LOGIN.toString());
            AuthActivity act3 = this.activity;
            AuthViewModel viewModel = act3.viewModel;
            // The fetch result is observed with the activity as lifecycle owner. If viewModel was
            // never assigned, the lateinit check throws instead of fetching.
            if (viewModel != null) {
                // load the profile on the IO dispatcher and observe the result
                ProfileFetchCoroutineKt.fetchProfile(viewModel).observe(act3, new AuthResultObserver<>(act3));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (resource instanceof NetworkResponse.ServerError) {
            AuthActivity.resetLoadingState(this.activity);
            AuthActivity act = this.activity;
            ErrorResponse errorResponse = (ErrorResponse) ((NetworkResponse.ServerError) resource).getBody();
            // A server error with no body passes null as the message.
            String message = errorResponse != null ? errorResponse.getMessage() : null;
            AppUtils.showMessage(act, message, Snackbar.LENGTH_LONG, MessageType.ERROR);
        }
    }

    public AuthResponseObserver(AuthActivity activity) {
        this.activity = activity;
    }
}
