/*
 * One click listener class handles both buttons of the plans screen. Each instance is keyed by an
 * action code and holds the activity as an untyped owner. Checkout reads the plan the activity has
 * stored and hands the request to the activity's view model.
 */
package app.ui.callbacks;

import android.view.View;

import ir.zendetro.studio.cinema.model.SubscriptionPlan;
import ir.zendetro.studio.cinema.network.networkModels.CheckoutParams;
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity;

public final class SubPlansClickListener implements View.OnClickListener {
    // 0 closes the plans screen, 1 checks out the chosen plan.
    public final int action;
    /**
     * Cast to SubPlansActivity on every click, so it must be one.
     */
    public final Object owner;

    public SubPlansClickListener(final int action, final Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        SubPlansActivity activity = (SubPlansActivity) this.owner;
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The shop button shows only after a plan was picked.
                SubscriptionPlan plan = activity.subscriptionPlan;
                // With no plan chosen, the click does nothing.
                if (plan != null) {
                    // Each click makes a new request and a new CheckoutObserver. The observer is
                    // tied to the activity's lifecycle, so it is removed once the activity is
                    // destroyed.
                    activity.viewModel.checkout(new CheckoutParams(plan.getId())).observe(activity, new CheckoutObserver<>(activity));
                }
                break;
        }
    }
}
