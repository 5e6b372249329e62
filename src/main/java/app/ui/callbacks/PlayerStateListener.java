package app.ui.callbacks;

import com.google.android.exoplayer2.ui.PlayerControlView;

import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

public final class PlayerStateListener implements PlayerControlView.VisibilityListener {
    public final PlayerActivity activity;

    @Override
    public final void onVisibilityChange(int playbackState) {
        // Only state 8 brings the base controller back; every other state is ignored.
        if (playbackState == 8) {
            PlayerActivity.showBaseController(this.activity);
        }
    }

    public PlayerStateListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
