/*
 * Reflects the movie's favourite state on the detail screen. Each Boolean hides the fav_state_pb
 * spinner, shows favorite_btn, and sets its icon to the filled bookmark for true or the outlined
 * bookmark for false. Views are looked up again from the fragment's root view on every update.
 */
package app.cinema.view.callbacks;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

public final class MovieFavoriteStateObserver<T> implements Observer {
    public final MovieDetailFragment fragment;

    public MovieFavoriteStateObserver(MovieDetailFragment movieDetailFragment) {
        this.fragment = movieDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        ProgressBar progressBar = (ProgressBar) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.fav_state_pb);
        // Once a state arrives the spinner is hidden and the button shown, for either value.
        progressBar.setVisibility(View.GONE);
        ImageButton imageButton = (ImageButton) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.favorite_btn);
        imageButton.setVisibility(View.VISIBLE);
        // A null value passes the cast but throws NullPointerException here, after the spinner and
        // button visibility have already changed.
        if (bool.booleanValue()) {
            ((ImageButton) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.favorite_btn)).setImageDrawable(this.fragment.requireContext().getDrawable(R.drawable.ic_baseline_bookmark_24));
        } else {
            ((ImageButton) MovieDetailFragment.getRootView(this.fragment).findViewById(R.id.favorite_btn)).setImageDrawable(this.fragment.requireContext().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
        }
    }
}
