package app.ui.callbacks;

import com.google.android.exoplayer2.ui.SubtitleView;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

import java.util.List;

import y.m.b.f;

public final class SubtitleCuesObserver implements w.d.a.a.i2.l {
    public final PlayerActivity activity;

    @Override
    public final void n(List<w.d.a.a.i2.c> list) {
        f.e(list, "it");
        SubtitleView subtitle_view = (SubtitleView) this.activity.findCachedView(R.id.subtitle_view);
        // There is no null check on the view; it must exist whenever cues arrive.
        subtitle_view.setCues(list);
    }

    public SubtitleCuesObserver(PlayerActivity activity) {
        this.activity = activity;
    }
}
