/*
 * Click handler that closes MainActivity's sliding navigation drawer. It reads slidingNav when
 * clicked, not when constructed.
 */
package app.ui.callbacks;

import android.view.View;

import com.yarolegovich.slidingrootnav.SlidingRootNav;

import ir.zendetro.studio.cinema.view.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Closes the sliding navigation drawer. It throws if slidingNav has not been set up yet.
     */
    public final void onClick(View view) {
        SlidingRootNav nav = this.activity.slidingNav;
        if (nav != null) {
            // Passing true animates the close.
            nav.closeMenu(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("slidingNav");
            throw null;
        }
    }

    public CloseMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
