/*
 * Shows or hides PlayerActivity's subtitle view based on the subtitle option list. Position 0
 * hides it and every other position shows it. Only visibility changes here, and the source of the
 * cues is left untouched.
 */
package app.ui.callbacks;

import android.view.View;

import app.adapters.OptionAdapter;
import com.google.android.exoplayer2.ui.SubtitleView;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleVisibilityListener implements OptionAdapter.OnOptionSelectedListener {
    public final PlayerActivity activity;

    @Override
    public void onOptionSelected(Object option, int index) {
        Intrinsics.checkNotNullParameter(option, "option");
        // Index 0 is treated as the "off" entry, so that entry must stay first in the option list.
        if (index == 0) {
            SubtitleView subtitleView = (SubtitleView) this.activity.findViewById(R.id.subtitle_view);
            Intrinsics.checkNotNullExpressionValue(subtitleView, "subtitle_view");
            subtitleView.setVisibility(View.GONE);
            return;
        }
        SubtitleView subtitleView = (SubtitleView) this.activity.findViewById(R.id.subtitle_view);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "subtitle_view");
        subtitleView.setVisibility(View.VISIBLE);
    }

    public SubtitleVisibilityListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
