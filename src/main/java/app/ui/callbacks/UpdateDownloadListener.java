/*
 * Positive-button handler of the update dialog. It opens the update link in an external viewer
 * when the link is non-empty and passes both URL checks. It then finishes the splash activity in
 * every case, so the app closes whether or not a link was opened.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;

import ir.zendetro.studio.cinema.network.networkModels.Application;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    public final Application application;
    public final UpdateCheckObserver owner;


    public UpdateDownloadListener(UpdateCheckObserver owner, Application application) {
        this.owner = owner;
        this.application = application;
    }

    public final void onClick(DialogInterface dialog, int which) {

        // An empty link skips opening. A null link passes this check and is caught by the null
        // test below.
        if (!Intrinsics.areEqual(this.application.getUpdateLink(), (Object) "")) {
            Context context = this.owner.activity;
            String url = this.application.getUpdateLink();
            Intrinsics.checkNotNullParameter(context, "context");
            if (url != null) {
                // Both URLUtil.isValidUrl and Patterns.WEB_URL must accept the link, or no viewer
                // is started.
                if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }

        }
        // Runs even when no viewer was started, so pressing download always closes the splash
        // screen.
        this.owner.activity.finish();
    }

}
