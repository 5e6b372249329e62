package ir.zendetro.studio.cinema

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.time.Duration
import app.constants.PrefKey
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** Test helpers: the main looper, waiting on the real network threads, and the app's start. */
object Harness {
    /**
     * Runs only what is due now on the main looper; the looper's clock does not move.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the looper's clock run a frame, so views changed by arriving data get laid out. */
    fun frame(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The fragment the main screen's navigation host shows. */
    fun screen(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Turns the main looper until the condition holds, for at most ten seconds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // Wall-clock time, because the replies come from real network threads that the paused
        // looper clock does not drive.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Turns the looper before each check, so results posted from other threads are
            // delivered.
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Gives the network threads real time to answer.
            Thread.sleep(10)
        }
    }

    /** The manifest's launcher intent, as the home screen sends it. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // Fails at once if the manifest declares no launcher activity for the package.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    fun startSplash(): SplashActivity {
        // Done before every start, so a snackbar left by an earlier test cannot hold up this
        // one's.
        forgetSnackbars()
        return Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
    }

    /**
     * The material library's snackbar manager is a static that outlives a test, still holding the
     * snackbar an earlier test left showing, so a new one would wait behind it: start afresh.
     */
    fun forgetSnackbars() {
        // Sets the static field to null through reflection, since it is private.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The next activity the given one started, waited for. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept in next rather than
        // read twice.
        waitFor("an activity to start") { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** Starts the app from its launcher and returns the main screen it opens. */
    fun startApp(): MainActivity {
        val intent = nextStarted(startSplash())
        // visible() attaches the window, so isShown, which findByText relies on, is true for shown
        // views.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        idle()
        return main
    }

    /** Signs the user in as the login screen does: the token and the flag in the preferences. */
    fun signIn(backend: StubBackend, username: String) {
        App.getPrefHelper().setString(PrefKey.AUTH_TOKEN.toString(), backend.tokenFor(username))
        // Both the token and the flag are set; the token alone does not count as signed in.
        App.getPrefHelper().setBoolean(true, PrefKey.IS_LOGIN.toString())
    }

    /** The text of the latest snackbar the activity shows, or null. */
    fun snackbarText(activity: Activity): String? {
        var text: String? = null
        fun walk(v: View) {
            // Each later match overwrites text, so the last snackbar text in tree order wins.
            if (v.id == com.google.android.material.R.id.snackbar_text) text = (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return text
    }

    /** Every view under root whose text is the given one. */
    fun findByText(root: View, text: String): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            // isShown skips views that are hidden themselves or sit under a hidden parent.
            if (v is TextView && v.text.toString() == text && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }
}
