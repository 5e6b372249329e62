/*
 * Handles a click on one episode row by passing its episode, the adapter's season and the position
 * stored at bind time to the adapter's listener. Nothing happens when that listener is null.
 */
package app.adapters;

import android.view.View;

import ir.zendetro.studio.cinema.model.Episode;

public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final Episode episode;
    public final int position;

    public EpisodeClickListener(EpisodeAdapter adapter, Episode episode, int position) {
        this.adapter = adapter;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The season is read from the adapter at click time, while the episode and position are
        // fixed when the object is made.
        if (adapter.listener != null) adapter.listener.onEpisodeClick(episode, adapter.season, position);
    }
}
