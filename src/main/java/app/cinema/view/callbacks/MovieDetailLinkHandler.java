/*
 * Opens a download link from the movie detail screen in whichever app handles ACTION_VIEW for it,
 * but only when URLUtil and the WEB_URL pattern both accept the link; any other link is ignored
 * with no feedback.
 */
package app.cinema.view.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;

import app.adapters.DownloadAdapter.OnDownloadClickListener;
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment;

public final class MovieDetailLinkHandler implements OnDownloadClickListener {
    public final MovieDetailFragment fragment;

    public MovieDetailLinkHandler(MovieDetailFragment movieDetailFragment) {
        this.fragment = movieDetailFragment;
    }

    @Override
    public void onDownloadClick(String link) {
        // requireContext() throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        Context context = this.fragment.requireContext();
        // Only well-formed web links are handed to a viewer
        if (link != null && URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(link).matches()) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
