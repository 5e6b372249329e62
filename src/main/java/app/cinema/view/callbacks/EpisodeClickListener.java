/*
 * Turns an episode tap in the movie detail screen into navigation. The tapped episode and its
 * season are put in a bundle under the keys "episode" and "season", and the fragment's navigation
 * controller follows the action to the episode detail screen.
 */
package app.cinema.view.callbacks;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.cinema.ui.core.listeners.EpisodeItemListener;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.Episode;
import ir.zendetro.studio.cinema.model.Season;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeClickListener implements EpisodeItemListener {
    public final MovieDetailFragment fragment;

    @Override
    public void onEpisodeClick(Episode episode, Season season, int position) {
        Intrinsics.checkNotNullParameter(episode, "episode");
        Intrinsics.checkNotNullParameter(season, "season");
        Bundle bundle = new Bundle();
        bundle.putSerializable("episode", episode);
        bundle.putSerializable("season", season);
        // The position argument is not used, and the destination receives both objects only
        // through these bundle keys.
        NavHostFragment.findNavController(fragment).navigate(R.id.action_movieDetailFragment_to_episodeDetailFragment, bundle);
    }

    public EpisodeClickListener(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

}
