/*
 * Shows subscription plans in a RecyclerView, with three shimmer placeholder rows while the plan
 * list is empty. The view type picks the holder: getItemViewType returns 20 when plans exist,
 * onCreateViewHolder inflates a PlanViewHolder for 20 and a ShimmerViewHolder otherwise, and
 * onBindViewHolder binds only plan holders. Tapping a plan marks it selected and clears the flag
 * on the others. It then redraws every row so only the selected one gets the highlight background,
 * and finally tells the optional listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.zendetro.studio.cinema.R;
import ir.zendetro.studio.cinema.model.SubscriptionPlan;
import ir.zendetro.studio.cinema.widget.CustomTextView;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

   /**
    * Fired after a tap has updated the selection flags; position is the one captured when the row
    * was last bound.
    */
   public interface OnPlanSelectedListener {
      void onPlanSelected(SubscriptionPlan plan, int position);
   }

   public final class PlanViewHolder extends RecyclerView.ViewHolder {
      public final CustomTextView nameTv;
      public final CustomTextView durationTv;
      public final CustomTextView priceTv;
      public final RelativeLayout parentLayout;

      public PlanViewHolder(View itemView) {
         super(itemView);

         View view = itemView.findViewById(R.id.plan_name_tv);
         this.nameTv = (CustomTextView)view;
         view = itemView.findViewById(R.id.plan_duration_tv);
         this.durationTv = (CustomTextView)view;
         view = itemView.findViewById(R.id.plan_price_tv);
         this.priceTv = (CustomTextView)view;
         view = itemView.findViewById(R.id.parent_lyt);
         this.parentLayout = (RelativeLayout)view;
      }

   }


   /**
    * The placeholder row looks up its shimmer layout but keeps no reference to it and starts
    * nothing on it.
    */
   public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
      public ShimmerViewHolder(View itemView) {
         super(itemView);
         View view = itemView.findViewById(R.id.shimmer_lyt);
         ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)view;
      }
   }
   public final Context context;
   /**
    * Shared with the caller rather than copied, so plans added to it later only show once the
    * caller issues a notify call.
    */
   public final List<SubscriptionPlan> plans;
   /**
    * Set directly by the caller; it may stay null, in which case taps still update the selection.
    */
   public OnPlanSelectedListener listener;

   public SubscriptionPlanAdapter(Context context, List<SubscriptionPlan> plans) {
      super();
      this.context = context;
      this.plans = plans;
   }

   @Override
   public int getItemCount() {
      // three shimmer placeholders while the plans are not loaded
      return this.plans.isEmpty() ? 3 : this.plans.size();
   }

   /**
    * Every position gets the same type, because the list shows either all placeholders or all
    * plans.
    */
   @Override
   public int getItemViewType(int position) {
      // 10: loading placeholder, 20: plan item
      return this.plans.isEmpty() ? 10 : 20;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return (RecyclerView.ViewHolder)(viewType == 20 ? new PlanViewHolder(LayoutInflater.from(this.context).inflate(R.layout.subscription_plan_item_layout, parent, false)) : new SubscriptionPlanAdapter.ShimmerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.sub_plan_shimmer_lyt, parent, false)));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      if (holder instanceof PlanViewHolder) {
         final SubscriptionPlan plan = this.plans.get(position);
         PlanViewHolder viewHolder = (PlanViewHolder)holder;
         viewHolder.nameTv.setText(plan.getName());
         viewHolder.durationTv.setText(plan.getDuration());
         // The price must be an integer string, or parseInt throws NumberFormatException during
         // binding; the number is formatted through the price_format resource.
         viewHolder.priceTv.setText(this.context.getString(R.string.price_format, Integer.parseInt(plan.getPrice())));
         viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // Uses the position captured at bind time, not the holder's current adapter
               // position.
               SubscriptionPlanAdapter.this.plans.get(position).setSelected(true);
               int index = 0;

               SubscriptionPlan item;
               // Clears the flag on every plan except the tapped one, leaving it as the only
               // selected plan.
               for(Iterator<SubscriptionPlan> iterator = SubscriptionPlanAdapter.this.plans.iterator(); iterator.hasNext(); ++index) {
                  Object next = iterator.next();
                  // The counter only goes negative after wrapping past Integer.MAX_VALUE; the
                  // Kotlin helper then throws ArithmeticException.
                  if (index < 0) {
                     kotlin.collections.CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  item = (SubscriptionPlan)next;
                  if (index != position) {
                     item.setSelected(false);
                  }
               }

               // Rebinds every row so each background matches the new selected flags.
               SubscriptionPlanAdapter.this.notifyDataSetChanged();
               OnPlanSelectedListener listener = SubscriptionPlanAdapter.this.listener;
               if (listener != null) {
                  listener.onPlanSelected(plan, position);
               }

            }
         });
         // The background is set in both branches because holders are recycled, and a reused row
         // would otherwise keep a previous plan's highlight.
         if (plan.isSelected()) {
            viewHolder.parentLayout.setBackground(this.context.getDrawable(R.drawable.sub_plan_selected_bg));
         } else {
            viewHolder.parentLayout.setBackground(null);
         }
      }

   }

}
