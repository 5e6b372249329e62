/*
 * Wraps one app-private SharedPreferences file for typed reads and writes. Every call looks the
 * file up again through the held Context. Writes go through AppUtils.editPreferences with a
 * callback that puts a single value on the editor.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.persiandate.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        Context ctx = context;
        // The name is the package name plus "_preferences", the same file Android uses for default
        // shared preferences, so values written here are visible to code that reads the default
        // store.
        SharedPreferences sharedPreferences =ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "PreferenceManager.getDef…haredPreferences(context)");
        return sharedPreferences;
    }

    public final boolean getBoolean(final String keyString, final boolean defaultValue) {
        Intrinsics.checkNotNullParameter(keyString, "var1");
        return getPreferences().getBoolean(keyString, defaultValue);
    }

    /**
     * The value comes before the key, the reverse of setString's order, so callers must not swap
     * the two arguments.
     */
    public final void setBoolean(final boolean value, final String keyString) {
        Intrinsics.checkNotNullParameter(keyString, "keyString");
        AppUtils.editPreferences(getPreferences(), new Function1<SharedPreferences.Editor, Unit>() {
            @Override
            public Unit invoke(SharedPreferences.Editor editor) {
                Intrinsics.checkNotNullParameter(editor, "editor");
                editor.putBoolean(keyString, value);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A key that was never written reads as false.
     */
    public final boolean getBoolean(String keyString) {
        return getBoolean(keyString, false);
    }

    /**
     * The key comes first here, and the editor callback is a StringEditor built from both
     * arguments.
     */
    public final void setString(String keyString, String valueString) {
        AppUtils.editPreferences(getPreferences(), new StringEditor(keyString, valueString));
    }
}
