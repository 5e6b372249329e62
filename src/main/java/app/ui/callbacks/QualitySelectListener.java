/*
 * Forwards a choice from the quality option list to PlayerActivity.loadStream, using the list
 * position as the stream index. The option object itself is only null-checked.
 */
package app.ui.callbacks;

import app.adapters.OptionAdapter;
import ir.zendetro.studio.cinema.view.activities.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QualitySelectListener implements OptionAdapter.OnOptionSelectedListener {
    public final PlayerActivity activity;

    @Override
    public void onOptionSelected(Object option, int index) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.activity.loadStream(index);
    }

    public QualitySelectListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
