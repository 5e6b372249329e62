/*
 * Forwards a post tap from the home screen to the home fragment, which opens that post's detail.
 * The post must not be null.
 */
package app.cinema.view.callbacks;

import app.listeners.PostClickListener;

import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.view.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMovieListener implements PostClickListener {

    public final HomeFragment fragment;

    public HomeMovieListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostClick(Post movie) {
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.fragment.navigateToMovieDetail(movie);
    }
}
