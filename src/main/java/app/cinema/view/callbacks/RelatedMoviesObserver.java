/*
 * Fills the movie detail screen's related movies from a posts response. On success, the returned
 * posts are appended to the fragment's related list and its adapter is refreshed. On a server
 * error, the server's message, or null when the body is missing, is shown in an error snackbar.
 * Other failure kinds are ignored.
 */
package app.cinema.view.callbacks;

import com.haroldadmin.cnradapter.NetworkResponse;

import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.constants.MessageType;

import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedMoviesObserver<T> implements Observer<NetworkResponse> {
    public final MovieDetailFragment fragment;

    @Override
    public void onChanged(NetworkResponse resource) {
        NetworkResponse result = resource;
        boolean success = result instanceof NetworkResponse.Success;
        if (success) {
            // The fragment must have created the related list already; when it is null, the
            // observer throws instead of appending.
            List relatedMovies = this.fragment.relatedMovies;
            if (relatedMovies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("relatedMovies");
                throw null;
            }

            // Posts are appended without clearing, so each success emission adds its posts after
            // those already listed.
            relatedMovies.addAll(((GetPostsResponse) ((NetworkResponse.Success) result).getBody()).getData());
            if (this.fragment.relatedMoviesAdapter != null) {
                this.fragment.relatedMoviesAdapter.notifyDataSetChanged();
            }

        } else if (result instanceof NetworkResponse.ServerError) {
            MovieDetailFragment movieDetailFragment = this.fragment;
            ErrorResponse error = (ErrorResponse) ((NetworkResponse.ServerError) result).getBody();

            String message = error != null ? error.getMessage() : null;

            BaseFragment.showSnackBar(movieDetailFragment, message, 0, MessageType.ERROR, false, null, null, 58, null);

        }
    }

    public RelatedMoviesObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }
}
