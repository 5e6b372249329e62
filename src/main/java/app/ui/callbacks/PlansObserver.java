package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.MessageType;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity;

import java.util.Collection;

import u.n.x_2;

/**
 * Appends the loaded plans to the list instead of replacing it, so a repeated delivery adds
 * duplicates.
 */
public final class PlansObserver<T> implements x_2 {
    public final SubPlansActivity activity;

    @Override
    public void a(Object o) {
        w.e.a.d resource = (w.e.a.d) o;
        if (resource instanceof w.e.a.d.c) {
            this.activity.plans.addAll((Collection) ((w.e.a.d.c) resource).a_4);
            // If the adapter is null, the list still grows but nothing is redrawn.
            RecyclerView.g adapter = this.activity.adapter;
            if (adapter != null) {
                // notify the adapter's observers that the data changed
                adapter.a_4.b();
            }
        } else if (resource instanceof w.e.a.d.b) {
            SubPlansActivity act = this.activity;
            ErrorResponse errorResponse = (ErrorResponse) ((w.e.a.d.b) resource).a_4;
            AppUtils.showMessage(act, errorResponse != null ? errorResponse.getMessage() : null, 0, MessageType.ERROR, false, null, null, 58);
        }
    }

    public PlansObserver(SubPlansActivity activity) {
        this.activity = activity;
    }
}
