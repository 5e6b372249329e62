/*
 * Forwards a post tap from the favourites list to the favourites fragment, which navigates to that
 * post's detail. A null post is rejected before forwarding.
 */
package app.cinema.view.callbacks;

import app.listeners.PostClickListener;

import ir.zendetro.studio.cinema.model.Post;
import ir.zendetro.studio.cinema.view.fragments.FavFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FavMovieListener implements PostClickListener {

    public final FavFragment fragment;
    public FavMovieListener(FavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostClick(Post movie) {
        Intrinsics.checkNotNullParameter(movie, "movie");
        this.fragment.navigateToMovieDetail(movie);
    }
}
