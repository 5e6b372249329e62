/*
 * Logs the user out when a dialog's button is pressed. It dismisses the dialog, clears IS_LOGIN,
 * overwrites AUTH_TOKEN with an empty string and shows a confirmation. It then drops the profile
 * from MainActivity's ApplicationData and pushes that data into the view model's LiveData, so
 * observers such as ProfileObserver redraw the signed-out header.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.constants.PrefKey;
import app.persiandate.AppUtils;
import app.preferences.PreferenceStore;
import app.cinema.viewmodel.coroutines.MainActivityViewModel;
import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.view.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainActivity act = this.activity;
        final String value = "";
        Intrinsics.checkNotNullParameter(act, "context");
        // The login flag is cleared before the token is blanked.
        App.getPrefHelper().setBoolean(false, PrefKey.IS_LOGIN.toString());
        Intrinsics.checkNotNullParameter(value, "value");
        PreferenceStore prefStore = App.getPrefHelper();
        final String key = PrefKey.AUTH_TOKEN.toString();
        if (prefStore == null) throw null;
        Intrinsics.checkNotNullParameter(key, "keyString");
        Intrinsics.checkNotNullParameter(value, "valueString");
        // The token is overwritten with "" rather than removed, so a later read of AUTH_TOKEN
        // returns an empty string, not a missing value.
        AppUtils.editPreferences(prefStore.getPreferences(), new Function1<SharedPreferences.Editor, Unit>() {
            @Override
            public Unit invoke(SharedPreferences.Editor editor) {
                Intrinsics.checkNotNullParameter(editor, "editor");
                editor.putString(key, value);
                return Unit.INSTANCE;
            }
        });
        AppUtils.showMessage(act, act.getString(R.string.log_out_success));
        ApplicationData appData = this.activity.appData;
        // If appData is null, clearing the profile is skipped, but the null is still posted to the
        // view model below.
        if (appData != null) {
            appData.setProfileData(null);
        }
        MainActivity mainActivity = this.activity;
        MainActivityViewModel viewModel = mainActivity.viewModel;
        if (viewModel != null) {
            // LiveData.setValue must run on the main thread, which is where dialog click callbacks
            // are delivered.
            viewModel.applicationData.setValue(mainActivity.appData);
            return;
        }
        // An unassigned viewModel throws only after the preferences have already been changed.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
