package ir.zendetro.studio.cinema

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend

/** The host's part of a run: the stand-in backend, the launcher intent, the main screen. Not a test. */
@RunWith(RobolectricTestRunner::class)
class LaunchHost {
    @Test
    fun run() {
        val backend = StubBackend.start()
        // The backend is stopped even when the start throws, so a later run can start it again.
        try {
            val main = Harness.startApp()
            // Prints which activity the launcher reached.
            println("On screen: ${main.javaClass.name}")
        } finally {
            backend.stop()
        }
    }
}
