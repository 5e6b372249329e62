package ir.zendetro.studio.cinema;

import android.app.Application;

import app.preferences.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {

    public static PreferenceStore prefHelper;


    /**
     * Returns the store created in onCreate; before that it throws UninitializedPropertyAccessException instead of
     * returning null.
     */
    public static final PreferenceStore getPrefHelper() {
        if (prefHelper != null)
            return prefHelper;
        else {
            Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
            throw null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Replaced on every onCreate, so callers should fetch it through getPrefHelper rather than
        // cache it.
        prefHelper = new PreferenceStore(this);
    }
}
