/*
 * Tests the main screen after a start through Harness, against a StubBackend started and stopped
 * around each test. Helpers click drawer rows by adapter position, read the nav controller's
 * current destination, and fetch the latest dialog while asserting it shows. The tests cover
 * drawer navigation and the sign-in gate on favourites, sign-out and the header's switch to signed
 * out, the subscription option, and the settings pages opening in a browser. Sign-in is written to
 * the preferences through Harness.signIn, either before the start or during a test.
 */
package ir.zendetro.studio.cinema

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.constants.PrefKey
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.snackbarText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.model.ExternalPages
import ir.zendetro.studio.cinema.view.activities.AuthActivity
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.activities.SettingsActivity
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend

/** The main screen as the start opens it: drawer, account header, sign-out, settings pages. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    private fun clickDrawerItem(main: MainActivity, position: Int) {
        val rv = main.findViewById<RecyclerView>(R.id.drawer_items_rv)
        // Fails on the !! if the row at that position is not laid out yet.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun destination(main: MainActivity) =
        Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id

    private fun shownDialog(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    private fun openDrawer(main: MainActivity) {
        // Takes the nav host's first child fragment, which is the home screen right after the
        // start.
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
        home.requireView().findViewById<View>(R.id.menu_btn).performClick()
        idle()
        assertTrue(main.slidingNav.isMenuOpened())
    }

    @Test
    fun drawerNavigatesAndGatesFavouritesBehindSignIn() {
        val main = Harness.startApp()
        // The drawer starts closed, and the close button must close it again.
        assertTrue(main.slidingNav.isMenuClosed())
        openDrawer(main)
        main.findViewById<View>(R.id.close_menu_btn).performClick()
        idle()
        assertTrue(main.slidingNav.isMenuClosed())

        // Item 1 leads to the categories and item 0 back to home.
        clickDrawerItem(main, 1)
        assertEquals(R.id.categoriesFragment, destination(main))
        clickDrawerItem(main, 0)
        assertEquals(R.id.homeFragment, destination(main))
        openDrawer(main)
        // Item 0 while home is shown closes the drawer and stays on home.
        clickDrawerItem(main, 0)
        assertTrue(main.slidingNav.isMenuClosed())
        assertEquals(R.id.homeFragment, destination(main))

        // Signed out, item 2 stays on home and asks for sign-in in a dialog.
        clickDrawerItem(main, 2)
        assertEquals(R.id.homeFragment, destination(main))
        assertTrue(Harness.findByText(shownDialog().window!!.decorView, main.getString(R.string.authentication_need_message)).isNotEmpty())
        // Confirming starts AuthActivity for a result, carrying the ApplicationData.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val auth = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(AuthActivity::class.java.name, auth.component?.className)
        assertTrue(auth.getSerializableExtra("appData") is ApplicationData)

        // Signing in mid-test is enough for the same item to reach the favourites, so the gate
        // reads the preferences on each click.
        Harness.signIn(backend, "ali")
        clickDrawerItem(main, 2)
        assertEquals(R.id.favFragment, destination(main))
        main.findViewById<View>(R.id.my_account_btn).performClick()
        idle()
        assertEquals(R.id.userAccountFragment, destination(main))
        // Buy subscription starts SubPlansActivity for a result.
        main.findViewById<View>(R.id.buy_sub_btn).performClick()
        assertEquals(SubPlansActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun signOutAsksThenTurnsTheHeaderToSignedOut() {
        Harness.signIn(backend, "sara")
        val main = Harness.startApp()
        // The header shows sara's name and subscription, with the login button hidden.
        assertEquals("Sara Ahmadi", main.findViewById<TextView>(R.id.account_name_tv).text.toString())
        assertEquals("Silver", main.findViewById<TextView>(R.id.sub_title_tv).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.login_btn).visibility)

        // Item 4 asks for confirmation before signing out.
        clickDrawerItem(main, 4)
        assertTrue(Harness.findByText(shownDialog().window!!.decorView, main.getString(R.string.are_you_sure_to_logout)).isNotEmpty())
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val prefs = App.getPrefHelper()
        // Read with a default of true, so false must actually be stored, not just left absent.
        assertFalse(prefs.getBoolean(PrefKey.IS_LOGIN.toString(), true))
        // The token is kept as an empty string; a removed key would give the null default.
        assertEquals("", prefs.preferences.getString(PrefKey.AUTH_TOKEN.toString(), null))
        assertEquals(main.getString(R.string.log_out_success), snackbarText(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.account_name_lyt).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_btn).visibility)
        // The signed-out state also drops the profile from the app data.
        assertNull(main.appData!!.profileData)

        // Item 4 while signed out shows a not-signed-in toast instead of the dialog.
        clickDrawerItem(main, 4)
        assertEquals(main.getString(R.string.not_logined_yet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subscriptionOffHidesBuySubscription() {
        // Set before the start, so the app's first fetch of the options already sees subscription
        // off; the lock is the backend object itself.
        synchronized(backend) { backend.options().addProperty("subscription", false) }
        val main = Harness.startApp()
        assertEquals(View.GONE, main.findViewById<View>(R.id.buy_sub_lyt).visibility)
    }

    @Test
    fun settingsShowsTheFetchedPagesAndOpensThemInABrowser() {
        val main = Harness.startApp()
        clickDrawerItem(main, 3)
        // Item 3 starts SettingsActivity with the same ExternalPages the app already fetched.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val pages = intent.getSerializableExtra("data") as ExternalPages
        assertEquals(main.appData!!.externalPages, pages)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().visible().get()
        // The buttons follow the pages in the data: four are shown and the usual-questions button
        // is hidden for the pages this backend serves.
        for (id in listOf(R.id.btn_about_us, R.id.btn_contact_us, R.id.btn_privacy, R.id.btn_terms))
            assertEquals(View.VISIBLE, settings.findViewById<View>(id).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.btn_usual_questions).visibility)

        settings.findViewById<View>(R.id.btn_privacy).performClick()
        // Privacy opens an ACTION_VIEW intent on that page's address.
        val browser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(pages.privacy, browser.dataString)

        // The back button finishes the settings screen.
        settings.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(settings.isFinishing)
    }
}
