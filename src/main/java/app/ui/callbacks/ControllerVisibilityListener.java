/*
 * Listens to the player control view's visibility for the PlayerActivity it holds. Only the GONE
 * state does anything, through the activity's static showBaseController helper. Other states,
 * including INVISIBLE, are ignored.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

public final class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {
    public final PlayerActivity activity;

    @Override
    public final void onVisibilityChange(int visibility) {
        // When the player's own controls hide, the base controller comes back.
        if (visibility == View.GONE) {
            PlayerActivity.showBaseController(this.activity);
        }
    }

    public ControllerVisibilityListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
