package app.ui.callbacks;

import android.view.View;

import com.yarolegovich.slidingrootnav.SlidingRootNav;

import ir.zendetro.studio.cinema.view.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Opens the sliding navigation drawer. It throws if slidingNav has not been set up yet.
     */
    public final void onClick(View view) {
        SlidingRootNav nav = this.activity.slidingNav;
        if (nav != null) {
            nav.closeMenu(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("slidingNav");
            throw null;
        }
    }

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
