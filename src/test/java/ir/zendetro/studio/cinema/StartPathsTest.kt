/*
 * Robolectric tests of the app start, run against a StubBackend: the splash leading to the main
 * screen, and the update dialog in its forced and optional forms. splashWithUpdate has the backend
 * offer version 2 with a download link, starts the splash, waits for the dialog and checks it
 * cannot be cancelled. assertShows looks for a text anywhere in a dialog's decor view. The update
 * tests press a dialog button and read the splash's next started intent and its finishing state.
 */
package ir.zendetro.studio.cinema

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.StubBackend

/** The start against the stand-in: splash to main screen, and the forced and the optional update dialog. */
@RunWith(RobolectricTestRunner::class)
class StartPathsTest {
    private lateinit var backend: StubBackend
    /**
     * This is the download link the backend offers with version 2, and ACTION_VIEW must open
     * exactly this link.
     */
    private val link = "http://127.0.0.1:8080/dl/app-2.apk"

    @Before
    fun setUp() {
        backend = StubBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /** Starts the splash with a newer version on the server and returns it with the update dialog it shows. */
    private fun splashWithUpdate(force: Boolean): Pair<SplashActivity, AlertDialog> {
        // The update dialog appears only when the backend is told to show it, with version 2 set
        // as the latest.
        backend.setShowUpdateDialog(true)
        backend.setLastVersion(2, force, link)
        val splash = Harness.startSplash()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The cast to Dialog picks the shadowOf overload for dialogs. A dialog that is not
        // cancelable cannot be dismissed to skip the update.
        assertFalse(shadowOf(dialog as Dialog).isCancelable)
        return splash to dialog
    }

    private fun assertShows(dialog: Dialog, text: String) =
        assertTrue(text, Harness.findByText(dialog.window!!.decorView, text).isNotEmpty())

    @Test
    fun splashOpensMainScreenWithWhatTheBackendServed() {
        val main = Harness.startApp()
        val data = main.appData!!
        // The subscription option must match what the backend served.
        assertEquals(backend.options().get("subscription").asBoolean, data.options.subscription)
        // The slider videos arrive in this order.
        assertEquals(listOf(101, 112, 110), data.sliders.map { it.video?.id })
        assertEquals("http://127.0.0.1:8080/pages/about", data.externalPages.aboutUs)
        assertEquals("", data.externalPages.faq)
        // Signed out, no profile data is loaded and no profile request is sent. The check on
        // last-versions requests shows they are not made unless the update dialog is switched on.
        assertNull(data.profileData)
        assertEquals(0, backend.requestCount("profile"))
        assertEquals(0, backend.requestCount("last-versions"))
    }

    @Test
    fun forcedUpdateOnlyDownloadsAndClosesTheApp() {
        val (splash, dialog) = splashWithUpdate(force = true)
        assertShows(dialog, splash.getString(R.string.application_force_update_title))
        // A forced update hides the negative button, so downloading is the only choice.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button opens the link in another app and finishes the splash. The second
        // read finds no further activity, so the main screen never starts.
        val browser = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(link, browser.dataString)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun optionalUpdateCancelGoesOnToMainScreen() {
        val (splash, dialog) = splashWithUpdate(force = false)
        assertShows(dialog, splash.getString(R.string.application_optional_update_title))
        // Cancelling an optional update starts MainActivity with the loaded ApplicationData in the
        // "data" extra, and the splash finishes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getSerializableExtra("data") is ApplicationData)
        assertTrue(splash.isFinishing)
    }
}
