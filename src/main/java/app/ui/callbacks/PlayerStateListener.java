package app.ui.callbacks;

import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

public final class PlayerStateListener implements w.d.a.a.k2.i.d {
    public final PlayerActivity activity;

    @Override
    public final void j(int playbackState) {
        // Only state 8 brings the base controller back; every other state is ignored.
        if (playbackState == 8) {
            PlayerActivity.showBaseController(this.activity);
        }
    }

    public PlayerStateListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
