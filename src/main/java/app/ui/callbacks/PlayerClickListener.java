/*
 * One click listener class serves several player buttons. Each instance is fixed to one action
 * code and holds its activity as an untyped owner, which is cast back on every click. Seeking goes
 * through the activity's player, and the two option buttons switch between two lists inside one
 * panel.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * The distance of each forward or rewind step, in milliseconds.
     */
    public static final long SEEK_STEP_MS = 10000;

    // 0 forward, 1 rewind, 2 subtitle options, 3 quality options, 4 close.
    public final int action;
    /**
     * Must be a PlayerActivity, because onClick casts it without checking.
     */
    public final Object owner;

    public PlayerClickListener(final int action, final Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        PlayerActivity activity = (PlayerActivity) this.owner;
        SimpleExoPlayer player = activity.getPlayer();
        switch (this.action) {
            case 0:
                // With no player, the seek buttons do nothing.
                if (player != null) {
                    long duration = player.getDuration();
                    long target = player.getCurrentPosition() + SEEK_STEP_MS;
                    // The seek is clamped to the end only when the duration is known. For example,
                    // at 55 s of a 60 s video it goes to 60 s, not 65 s. A duration of 0 or less
                    // leaves the target unclamped.
                    player.seekTo(duration > 0 ? Math.min(target, duration) : target);
                }
                break;
            case 1:
                if (player != null) {
                    // Clamped at 0, so a rewind from 4 s lands at 0 instead of -6 s.
                    player.seekTo(Math.max(player.getCurrentPosition() - SEEK_STEP_MS, 0));
                }
                break;
            case 2:
            case 3:
                // One panel holds both lists; only the one asked for shows.
                activity.findViewById(R.id.subtitles_rv).setVisibility(this.action == 2 ? View.VISIBLE : View.GONE);
                activity.findViewById(R.id.qualities_rv).setVisibility(this.action == 3 ? View.VISIBLE : View.GONE);
                PlayerActivity.showExtraOptions(activity);
                break;
            case 4:
                activity.finish();
                break;
        }
    }
}
