/*
 * Shows the user's name, the current subscription and a list of subscription plans. The plans list
 * is handed to SubscriptionPlanAdapter. When the list is empty, onCreate asks the view model for
 * plans and observes the result with PlansObserver. The back and shop buttons get
 * SubPlansClickListener codes 0 and 1, and plan taps go through PlanSelectListener on the adapter.
 */
package ir.zendetro.studio.cinema.view.activities

import android.os.Bundle
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SubscriptionPlanAdapter
import app.base.BaseActivity
import app.ui.callbacks.PlanSelectListener
import app.ui.callbacks.PlansObserver
import app.cinema.viewmodel.coroutines.SubPlansActivityViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.ProfileData
import ir.zendetro.studio.cinema.model.SubscriptionPlan
import ir.zendetro.studio.cinema.widget.CustomTextView
import app.ui.callbacks.SubPlansClickListener

class SubPlansActivity : BaseActivity() {

    lateinit var viewModel: SubPlansActivityViewModel
    var adapter: SubscriptionPlanAdapter? = null
    /**
     * The same list object is given to the adapter in onCreate. It starts empty on every new
     * instance.
     */
    var plans: MutableList<SubscriptionPlan> = mutableListOf()
    @JvmField var subscriptionPlan: SubscriptionPlan? = null
    var profileData: ProfileData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_plans)

        // Scoped to this activity through ViewModelProvider, so it outlives configuration changes.
        viewModel = ViewModelProvider(this).get(SubPlansActivityViewModel::class.java)

        // Casting to ProfileData? means a missing bundle or key yields null instead of throwing.
        val extras = intent.extras
        // A signed-in user whose profile could not be fetched has none: no_subscription shows.
        profileData = extras?.get("profileData") as ProfileData?


        adapter = SubscriptionPlanAdapter(this, plans)
        findViewById<RecyclerView>(R.id.plans_rv).adapter = adapter


        findViewById<CustomTextView>(R.id.profile_name_tv).text =
            "${profileData?.firstName} ${profileData?.lastName}"
        // The !! in the else branch follows a null check of the same chain on the main thread, so
        // that branch only runs with a subscription present.
        findViewById<CustomTextView>(R.id.sub_type_tv).text =
            if (profileData?.subscription == null) {
                getString(R.string.no_subscription)
            } else {
                profileData?.subscription!!.name
            }


        findViewById<ImageButton>(R.id.back_btn).setOnClickListener(
            SubPlansClickListener(0, this))

        findViewById<FloatingActionButton>(R.id.shop_btn).setOnClickListener(
            SubPlansClickListener(1, this))

        // Set after the adapter is created, since the listener lives on the adapter.
        adapter?.listener = PlanSelectListener(this)

        // plans is freshly empty here, so the fetch runs on each onCreate, and the observer is
        // bound to this activity's lifecycle.
        if (plans.size <= 0) {
            viewModel.getSubscriptionPlans()
                .observe(this, PlansObserver(this))
        }

    }


}
