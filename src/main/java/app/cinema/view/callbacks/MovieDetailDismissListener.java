/*
 * Clears the fragment's bottomSheetDialog field whenever that dialog is dismissed, so the field
 * reads null once the sheet has closed, however it was closed.
 */
package app.cinema.view.callbacks;

import android.content.DialogInterface;

import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

public final class MovieDetailDismissListener implements DialogInterface.OnDismissListener {
    public final MovieDetailFragment fragment;

    public MovieDetailDismissListener(MovieDetailFragment movieDetailFragment) {
        this.fragment = movieDetailFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.bottomSheetDialog = null;
    }
}
