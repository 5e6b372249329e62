package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.constants.PrefKey;
import app.persiandate.AppUtils;
import app.preferences.PreferenceStore;
import app.cinema.viewmodel.coroutines.SearchViewModel;
import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.ApplicationData;
import ir.zendetro.studio.cinema.view.activities.MainActivity;

import y.i;
import y.m.a.l;
import y.m.b.f;

/**
 * Logs the user out. It clears the login flag, empties the stored token and clears the profile,
 * then pushes the updated data to observers.
 */
public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MainActivity act = this.activity;
        // An empty string overwrites the token rather than removing the key, so later reads find
        // "" and not a missing value.
        final String value = "";
        f.e(act, "context");
        App.getPrefHelper().setBoolean(false, PrefKey.IS_LOGIN.toString());
        f.e(value, "value");
        PreferenceStore prefStore = App.getPrefHelper();
        final String key = PrefKey.AUTH_TOKEN.toString();
        if (prefStore == null) throw null;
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
        AppUtils.showMessage(act, act.getString(R.string.log_out_success), 0, null, false, null, null, 62);
        ApplicationData appData = this.activity.appData;
        if (appData != null) {
            // If appData is null, the profile is not cleared, but the null is still pushed to the
            // view model below.
            appData.setProfileData(null);
        }
        MainActivity mainActivity = this.activity;
        SearchViewModel viewModel = mainActivity.viewModel;
        if (viewModel != null) {
            viewModel.applicationData.j(mainActivity.appData);
            return;
        }
        f.j("viewModel");
        throw null;
    }

    public LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
