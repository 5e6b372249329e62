/*
 * Connects the poster list's click interface to the archive fragment, which does the navigation
 * itself. The listener holds only that fragment and keeps no state of its own.
 */
package app.cinema.client.core.view.callbacks;

import app.listeners.PostClickListener;
import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.view.fragments.ArchiveFragment;

/**
 * A poster of the archive opens its detail.
 */
public final class MovieItemListener implements PostClickListener {
    public final ArchiveFragment fragment;

    public MovieItemListener(ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostClick(Post movie) {
        this.fragment.navigateToMovieDetail(movie);
    }
}
