/*
 * Starts the splash activity under Robolectric with no StubBackend running in this test, waits for
 * the snackbar to show the error_happened string, and checks that no further activity was started.
 */
package ir.zendetro.studio.cinema

import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.snackbarText
import ir.zendetro.studio.cinema.Harness.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherWithoutBackendShowsErrorAndStays() {
        val splash = Harness.startSplash()
        waitFor("the error message") { snackbarText(splash) != null }
        assertEquals(splash.getString(R.string.error_happened), snackbarText(splash))
        idle()
        // Robolectric gives null here when no started intent is left, so the splash did not move
        // on.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
