package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.persiandate.AppUtils;

import y.i;
import y.m.a.l;
import y.m.b.f;

/**
 * Wraps the app's private shared-preferences file, named after the package name plus
 * "_preferences", and reads or writes boolean flags in it.
 */
public class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        f.e(context, "context");
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        Context ctx = context;
        // The file is looked up again on every call, so nothing is cached between reads and
        // writes.
        SharedPreferences sharedPreferences =ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        f.d(sharedPreferences, "PreferenceManager.getDef…haredPreferences(context)");
        return sharedPreferences;
    }

    public final boolean getBoolean(final String keyString, final boolean defaultValue) {
        f.e(keyString, "var1");
        return getPreferences().getBoolean(keyString, defaultValue);
    }

    /**
     * The value comes before the key here, which is the reverse of getBoolean's argument order.
     */
    public final void setBoolean(final boolean value, final String keyString) {
        f.e(keyString, "keyString");
        AppUtils.editPreferences(getPreferences(), new l<SharedPreferences.Editor, i>() {
            @Override
            public i a(SharedPreferences.Editor editor) {
                f.e(editor, "editor");
                editor.putBoolean(keyString, value);
                return i.a;
            }
        });
    }
}
