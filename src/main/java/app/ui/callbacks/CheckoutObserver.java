package app.ui.callbacks;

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

import u.n.x_2;

import y.m.b.f;

public final class CheckoutObserver<T> implements x_2 {
    public final SubPlansActivity activity;

    @Override
    public void a(Object o) {
        w.e.a.d resource = (w.e.a.d) o;
        MessageType messageType = MessageType.ERROR;
        if (resource instanceof w.e.a.d.c) {
            CheckoutResponse checkoutResponse = (CheckoutResponse) ((w.e.a.d.c) resource).a_4;
            // A true status opens the payment link in a browser. A false status shows the server's
            // message as an error.
            if (checkoutResponse.getStatus()) {
                Context context = this.activity;
                String link = checkoutResponse.getLink();
                f.e(context, "context");
                // An invalid or null link is ignored with no feedback to the user.
                if (link != null && URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(link).matches()) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                }
                return;
            }
            AppUtils.showMessage(this.activity, checkoutResponse.getMessage(), 0, messageType, false, null, null, 58);
        } else if (resource instanceof w.e.a.d.b) {
            SubPlansActivity act = this.activity;
            ErrorResponse errorResponse = (ErrorResponse) ((w.e.a.d.b) resource).a_4;
            AppUtils.showMessage(act, errorResponse != null ? errorResponse.getMessage() : null, 0, messageType, false, null, null, 58);
        }
    }

    public CheckoutObserver(SubPlansActivity activity) {
        this.activity = activity;
    }
}
