/*
 * Reacts to a checkout request made from SubPlansActivity. A successful response whose status is
 * true opens its payment link in an external viewer. A false status or a server error shows the
 * server's message in a long error snackbar.
 */
package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.haroldadmin.cnradapter.NetworkResponse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;

import app.constants.MessageType;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.network.networkModels.CheckoutResponse;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutObserver<T> implements Observer<T> {
    public final SubPlansActivity activity;

    @Override
    public void onChanged(Object o) {
        NetworkResponse resource = (NetworkResponse) o;
        MessageType messageType = MessageType.ERROR;
        if (resource instanceof NetworkResponse.Success) {
            CheckoutResponse checkoutResponse = (CheckoutResponse) ((NetworkResponse.Success) resource).getBody();
            // A success with status false is treated as an error and falls through to the message
            // below.
            if (checkoutResponse.getStatus()) {
                Context context = this.activity;
                String link = checkoutResponse.getLink();
                Intrinsics.checkNotNullParameter(context, "context");
                // The link must be non-null, pass URLUtil.isValidUrl and match Patterns.WEB_URL.
                // Otherwise nothing opens and no message is shown, because the method returns
                // either way.
                if (link != null && URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(link).matches()) {
                    // ACTION_VIEW with the parsed URI lets the system choose an app, such as a
                    // browser, to open the link.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
                return;
            }
            AppUtils.showMessage(this.activity, checkoutResponse.getMessage(), Snackbar.LENGTH_LONG, messageType);
        } else if (resource instanceof NetworkResponse.ServerError) {
            SubPlansActivity act = this.activity;
            ErrorResponse errorResponse = (ErrorResponse) ((NetworkResponse.ServerError) resource).getBody();
            AppUtils.showMessage(act, errorResponse != null ? errorResponse.getMessage() : null, Snackbar.LENGTH_LONG, messageType);
        }
    }

    public CheckoutObserver(SubPlansActivity activity) {
        this.activity = activity;
    }
}
