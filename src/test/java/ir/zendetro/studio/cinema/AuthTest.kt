/*
 * Robolectric tests that drive the sign-in screens by clicking real views, with StubBackend
 * started before and stopped after each test to answer requests and count them by path. openAuth
 * launches the app, taps the login button and builds AuthActivity from the intent MainActivity
 * started for a result. assertSignedInAs checks that result and the stored login state, then feeds
 * the result back to MainActivity and checks its header. The tests cover a refused then accepted
 * login, registration, the forgotten-password screen and the terms link.
 */
package ir.zendetro.studio.cinema

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.constants.PrefKey
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.snackbarText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.ProfileData
import ir.zendetro.studio.cinema.view.activities.AuthActivity
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.activities.ResetPassActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** Sign-in through AuthActivity as MainActivity's login button launches it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private lateinit var backend: StubBackend
    private lateinit var main: MainActivity
    /**
     * Kept so that the result can be delivered back to MainActivity against the same request.
     */
    private lateinit var request: Intent

    @Before
    fun setUp() {
        // A fresh backend for each test keeps request counts from carrying over between tests.
        backend = StubBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /** Starts the app, taps login_btn and builds the AuthActivity it asked for. */
    private fun openAuth(): AuthActivity {
        main = Harness.startApp()
        main.findViewById<View>(R.id.login_btn).performClick()
        idle()
        // Reading nextStartedActivityForResult also confirms that MainActivity started
        // AuthActivity for a result, which receiveResult later relies on.
        request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(AuthActivity::class.java.name, request.component?.className)
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so clicks reach the views.
        return Robolectric.buildActivity(AuthActivity::class.java, request).setup().visible().get()
    }

    /**
     * Sets the text directly, without simulating key events or focus changes.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    private fun done(auth: AuthActivity) {
        auth.findViewById<View>(R.id.done_btn).performClick()
        idle()
    }

    /** Waits for AuthActivity to finish with the profile, hands the result to MainActivity and checks its header. */
    private fun assertSignedInAs(auth: AuthActivity, name: String) {
        // Finishing is the sign that AuthActivity has set its result.
        waitFor("the sign-in to finish") { auth.isFinishing }
        val result = shadowOf(auth)
        // The sign-in result carries RESULT_FIRST_USER, not RESULT_OK.
        assertEquals(Activity.RESULT_FIRST_USER, result.resultCode)
        val profile = result.resultIntent.getSerializableExtra("data") as ProfileData
        assertEquals(name, "${profile.firstName} ${profile.lastName}")
        val prefs = App.getPrefHelper()
        assertTrue(prefs.getBoolean(PrefKey.IS_LOGIN.toString(), false))
        assertFalse(prefs.preferences.getString(PrefKey.AUTH_TOKEN.toString(), "").isNullOrEmpty())

        // Hands back the same request intent, so MainActivity matches the result to the request it
        // started.
        shadowOf(main).receiveResult(request, result.resultCode, result.resultIntent)
        idle()
        assertEquals(name, main.findViewById<TextView>(R.id.account_name_tv).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.account_name_lyt).visibility)
        // After sign-in, the header shows the account name in place of the login button.
        assertEquals(View.GONE, main.findViewById<View>(R.id.login_btn).visibility)
    }

    @Test
    fun loginRefusesAWrongPasswordThenSignsIn() {
        val auth = openAuth()
        type(auth, R.id.username, "ali")
        done(auth)
        // With no password entered, no token request is made, so the check happens before any
        // network call.
        assertEquals(0, backend.requestCount("token"))

        type(auth, R.id.password, "wrong")
        done(auth)
        // The awaited text is the server's message as shown in a snackbar, and the comparison is
        // exact.
        waitFor("the server's message") { snackbarText(auth) == "نام کاربری یا رمز عبور اشتباه است" }
        // A hidden progress bar and a visible label show the button is usable again after the
        // failure.
        assertEquals(View.GONE, auth.findViewById<View>(R.id.btn_progress).visibility)
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.done_btn_txt).visibility)
        assertFalse(auth.isFinishing)
        assertFalse(App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false))

        // The same activity is reused for the retry, so the refused attempt must leave it ready
        // for another.
        type(auth, R.id.password, "secret123")
        done(auth)
        assertSignedInAs(auth, "Ali Rezaei")
    }

    @Test
    fun registerSignsTheNewUserIn() {
        val auth = openAuth()
        // This button switches the screen to registration, which the visible registration layout
        // confirms.
        auth.findViewById<View>(R.id.switch_state_btn).performClick()
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.registration_layout).visibility)
        type(auth, R.id.name, "Reza")
        type(auth, R.id.lastname, "Karimi")
        type(auth, R.id.username, "reza")
        type(auth, R.id.password, "pass1234")
        done(auth)
        // Without an email, the form is refused locally and user/register is never called.
        assertEquals(0, backend.requestCount("user/register"))

        type(auth, R.id.email, "reza@example.com")
        done(auth)
        assertSignedInAs(auth, "Reza Karimi")
    }

    @Test
    fun forgottenPasswordSendsTheEmailAndShowsTheAnswer() {
        val auth = openAuth()
        auth.findViewById<View>(R.id.forgot_pass_btn).performClick()
        // The forgotten-password link uses a plain startActivity, not one for a result.
        val intent = shadowOf(auth).nextStartedActivity
        assertEquals(ResetPassActivity::class.java.name, intent.component?.className)
        val reset = Robolectric.buildActivity(ResetPassActivity::class.java, intent).setup().visible().get()

        type(reset, R.id.email_et, "nobody@example.com")
        reset.findViewById<View>(R.id.send_btn).performClick()
        // The first email is one the backend answers with an error message.
        waitFor("the error") { snackbarText(reset) == "No user is registered with this email" }

        type(reset, R.id.email_et, "ali@example.com")
        reset.findViewById<View>(R.id.send_btn).performClick()
        waitFor("the answer") { snackbarText(reset) == "A password reset link was sent to ali@example.com" }
        // Both taps reached lost-password, because the refused email also made a request, unlike
        // the local checks of the sign-in form.
        assertEquals(2, backend.requestCount("lost-password"))
    }

    @Test
    fun termsOpenTheTermsPageInABrowser() {
        val auth = openAuth()
        auth.findViewById<View>(R.id.terms_btn).performClick()
        val browser = shadowOf(auth).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser receives exactly the terms link from the start data that MainActivity holds.
        assertEquals(main.appData!!.externalPages.terms, browser.dataString)
    }
}
