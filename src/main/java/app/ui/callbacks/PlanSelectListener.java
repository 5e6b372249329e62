/*
 * Records the plan picked in the subscription list on SubPlansActivity and reveals the shop button
 * with a short slide-up and fade-in.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapters.SubscriptionPlanAdapter;
import app.util.AnimationListenerAdapter;
import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.SubscriptionPlan;
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlanSelectListener implements SubscriptionPlanAdapter.OnPlanSelectedListener {
    public final SubPlansActivity activity;

    @Override
    public void onPlanSelected(SubscriptionPlan subscriptionPlan, int index) {
        Intrinsics.checkNotNullParameter(subscriptionPlan, "plan");
        SubPlansActivity act = this.activity;
        // The selection is kept on the activity, and each new pick replaces the previous one.
        act.subscriptionPlan = subscriptionPlan;
        FloatingActionButton shopBtn = (FloatingActionButton) act.findViewById(R.id.shop_btn);
        shopBtn.setVisibility(View.VISIBLE);
        // The button starts fully transparent and shifted down by its own height, then animates to
        // offset 0 and alpha 1 over 200 ms. If it has not been laid out yet, its height may be 0,
        // and then it only fades in.
        shopBtn.setAlpha(0.0f);
        shopBtn.setTranslationY((float) shopBtn.getHeight());
        shopBtn.animate().setDuration(200).translationY(0.0f).setListener(new AnimationListenerAdapter()).alpha(1.0f).start();
    }

    public PlanSelectListener(SubPlansActivity activity) {
        this.activity = activity;
    }
}
