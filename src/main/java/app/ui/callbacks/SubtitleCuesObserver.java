/*
 * Receives subtitle cues from the ExoPlayer text output and hands each list to the activity's
 * SubtitleView, which is looked up again on every call. An empty list leaves no subtitle text on
 * screen.
 */
package app.ui.callbacks;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.SubtitleView;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleCuesObserver implements TextOutput {
    public final PlayerActivity activity;

    @Override
    public final void onCues(List<Cue> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        SubtitleView subtitleView = (SubtitleView) this.activity.findViewById(R.id.subtitle_view);
        subtitleView.setCues(list);
    }

    public SubtitleCuesObserver(PlayerActivity activity) {
        this.activity = activity;
    }
}
