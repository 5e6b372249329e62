/*
 * Forwards a post tap inside the movie detail screen to that same fragment, which navigates to the
 * tapped post's detail. A null post is rejected first.
 */
package app.cinema.view.callbacks;

import app.listeners.PostClickListener;

import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailMovieListener implements PostClickListener {

    public final MovieDetailFragment fragment;

    public MovieDetailMovieListener(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostClick(Post movie) {
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.fragment.navigateToMovieDetail(movie);
    }

}
