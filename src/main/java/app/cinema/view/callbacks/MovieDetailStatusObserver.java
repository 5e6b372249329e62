/*
 * Shows the message of each DataWrapper status update as a snackbar on the movie detail fragment.
 * The first status constant uses the default message type, the second uses ERROR, and any other
 * status shows nothing.
 */
package app.cinema.view.callbacks;

import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.constants.MessageType;
import ir.zendetro.studio.cinema.model.DataWrapper;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

public final class MovieDetailStatusObserver<T> implements Observer {
    public final MovieDetailFragment fragment;

    public MovieDetailStatusObserver(MovieDetailFragment movieDetailFragment) {
        this.fragment = movieDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DataWrapper dataWrapper = (DataWrapper) obj;
        // Branching on ordinal() ties this code to the status enum's declaration order; reordering
        // its constants changes which branch runs.
        int ordinal = dataWrapper.getStatus().ordinal();
        if (ordinal == 0) {
            BaseFragment.showSnackBar(this.fragment, dataWrapper.getMessage(), 0, null, false, null, null, 62, null);
        } else if (ordinal == 1) {
            BaseFragment.showSnackBar(this.fragment, dataWrapper.getMessage(), 0, MessageType.ERROR, false, null, null, 58, null);
        }
    }
}
