package app.cinema.view.callbacks;

import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.cinema.client.core.common.MessageType;

import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

/**
 * Handles the result of an action on the movie, such as submitting from the bottom sheet.
 */
public final class MovieDetailActionObserver<T> implements Observer<w.e.a.d> {
    public final MovieDetailFragment fragment;

    @Override
    public void onChanged(w.e.a.d resource) {
        w.e.a.d result = resource;
        MovieDetailFragment movieDetailFragment;
        if (result instanceof w.e.a.d.c) {
            // The sheet stays open on failure so the user can retry.
            u.b.c.p dialog = this.fragment.bottomSheetDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            movieDetailFragment = this.fragment;
            // A success payload is expected to be non-null; its message is shown as is.
            SimpleResponse data = (SimpleResponse) ((w.e.a.d.c) result).a_4;
            String message = data.getMessage();

            BaseFragment.showSnackBar(movieDetailFragment, message, 0, MessageType.SUCCESS, false, null, null, 56, null);

        } else if (result instanceof w.e.a.d.b) {
            movieDetailFragment = this.fragment;

            ErrorResponse error = (ErrorResponse) ((w.e.a.d.b) result).a_4;

            String message = error != null ? error.getMessage() : null;

            BaseFragment.showSnackBar(movieDetailFragment, message, 0, MessageType.ERROR, false, null, null, 56, null);
        }
    }

    public MovieDetailActionObserver(MovieDetailFragment fragment2) {
        this.fragment = fragment2;
    }
}
