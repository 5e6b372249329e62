package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;
import com.haroldadmin.cnradapter.NetworkResponse;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.MessageType;
import app.persiandate.AppUtils;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity;

import java.util.Collection;

import androidx.lifecycle.Observer;

/**
 * Fills SubPlansActivity's plan list from a plans request. A success appends the body to the
 * activity's list and refreshes the adapter. A server error shows its message in a long error
 * snackbar.
 */
public final class PlansObserver<T> implements Observer<T> {
    public final SubPlansActivity activity;

    @Override
    public void onChanged(Object o) {
        NetworkResponse resource = (NetworkResponse) o;
        if (resource instanceof NetworkResponse.Success) {
            // The body must be a Collection. addAll appends, so a second success adds the plans
            // again instead of replacing them.
            this.activity.getPlans().addAll((Collection) ((NetworkResponse.Success) resource).getBody());
            RecyclerView.Adapter adapter = this.activity.getAdapter();
            // If no adapter is set yet, the list is still updated but nothing is redrawn.
            if (adapter != null) {
                // notify the adapter's observers that the data changed
                adapter.notifyDataSetChanged();
            }
        } else if (resource instanceof NetworkResponse.ServerError) {
            SubPlansActivity act = this.activity;
            ErrorResponse errorResponse = (ErrorResponse) ((NetworkResponse.ServerError) resource).getBody();
            AppUtils.showMessage(act, errorResponse != null ? errorResponse.getMessage() : null, Snackbar.LENGTH_LONG, MessageType.ERROR);
        }
    }

    public PlansObserver(SubPlansActivity activity) {
        this.activity = activity;
    }
}
