/*
 * Runs the subscription-plan screens under Robolectric against a StubBackend that setUp starts and
 * tearDown stops, so each test begins from the data file as loaded. choosePlan starts the app,
 * follows the intent buy_sub_btn fires into SubPlansActivity, waits for the list and taps one plan
 * until shop_btn is visible. The first test checks that checkout opens an ACTION_VIEW link to the
 * backend's /pay/<order id> page while the subscription stays none. The second stores a token the
 * backend does not know, so checkout shows the backend's 401 message and starts nothing.
 */
package ir.zendetro.studio.cinema

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.PrefKey
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.snackbarText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class SubPlansTest {
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = StubBackend.start() }
    @After fun tearDown() = backend.stop()

    /** Starts the app, taps buy_sub_btn and opens the plans screen MainActivity asks for, then taps the plan. */
    private fun choosePlan(index: Int): SubPlansActivity {
        val main = Harness.startApp()
        main.findViewById<View>(R.id.buy_sub_btn).performClick()
        val intent = Harness.nextStarted(main)
        assertEquals(SubPlansActivity::class.java.name, intent.component!!.className)
        // Robolectric only records a started activity, so the recorded intent is launched here by
        // hand.
        val plans = Robolectric.buildActivity(SubPlansActivity::class.java, intent).setup().visible().get()
        val list = plans.findViewById<RecyclerView>(R.id.plans_rv)
        // The holder at index must be laid out before its parent_lyt can be clicked.
        waitFor("the plans") { list.adapter!!.getItemViewType(0) == 20 && list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.parent_lyt).performClick()
        idle()
        assertEquals(View.VISIBLE, plans.findViewById<View>(R.id.shop_btn).visibility)
        return plans
    }

    private fun subscription(activity: SubPlansActivity) = activity.findViewById<TextView>(R.id.sub_type_tv).text.toString()

    @Test
    fun checkoutOpensPaymentLinkAndSubscriptionStaysNone() {
        Harness.signIn(backend, "ali")
        val plans = choosePlan(2)
        assertEquals(plans.getString(R.string.no_subscription), subscription(plans))
        plans.findViewById<View>(R.id.shop_btn).performClick()
        val payment = Harness.nextStarted(plans)
        assertEquals(Intent.ACTION_VIEW, payment.action)
        // checkout builds this link as HOST + "/pay/" + order id; in a freshly started backend the
        // first order is 1000 + 0 + 1 = 1001.
        assertEquals("http://127.0.0.1:8080/pay/${backend.lastOrderId()}", payment.dataString)
        assertTrue(backend.lastOrderId() > 0)
        // The stand-in's billing answers unpaid: a fresh start still shows no subscription.
        val again = choosePlan(0)
        assertEquals(again.getString(R.string.no_subscription), subscription(again))

        again.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun refusedCheckoutShowsServerMessage() {
        // Signed in, but the stored token is no longer valid: the start gets no profile.
        App.getPrefHelper().setString(PrefKey.AUTH_TOKEN.toString(), "expired")
        App.getPrefHelper().setBoolean(true, PrefKey.IS_LOGIN.toString())
        val plans = choosePlan(0)
        assertEquals(plans.getString(R.string.no_subscription), subscription(plans))
        plans.findViewById<View>(R.id.shop_btn).performClick()
        waitFor("the message") { snackbarText(plans) != null }
        // need() throws this text with status 401 because the Bearer token maps to no user.
        assertEquals("Please log in first (missing or invalid token)", snackbarText(plans))
        assertEquals(null, shadowOf(plans).nextStartedActivity)
    }
}
