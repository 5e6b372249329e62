/*
 * Robolectric tests for the profile screens, run against a StubBackend created and stopped around
 * each test. openProfile signs a user in, starts the app and opens the account screen from the
 * drawer button. One test edits the name fields, checking the profile request count and the drawer
 * header. The other changes the password twice through its own screen and then confirms the new
 * password with a direct HTTP login to the backend's token endpoint.
 */
package ir.zendetro.studio.cinema

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.snackbarText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.view.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = StubBackend.start() }
    @After fun tearDown() = backend.stop()

    /** Signs sara in, starts the app and opens her profile from the drawer's my_account_btn. */
    private fun openProfile(): MainActivity {
        Harness.signIn(backend, "sara")
        val main = Harness.startApp()
        main.findViewById<View>(R.id.my_account_btn).performClick()
        idle()
        return main
    }

    /**
     * This is the NavController of the main activity's nav host, used to read the current
     * destination id.
     */
    private fun nav(main: MainActivity) = Navigation.findNavController(main, R.id.nav_host_fragment)

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun savedFirstNameShowsOnProfileAndInHeader() {
        val main = openProfile()
        assertEquals("Sara Ahmadi", text(main, R.id.profile_name_tv))
        assertEquals("Silver", text(main, R.id.sub_type_tv))
        assertEquals(listOf("sara@example.com", "09120000001"), listOf(text(main, R.id.email_tv), text(main, R.id.phone_tv)))
        // The profile request count is saved first, so the test can show that an empty last name
        // sends no request.
        val posts = backend.requestCount("profile")
        // The toggle reveals the last-name field and its save button.
        main.findViewById<View>(R.id.last_name_toggle_lyt).performClick()
        main.findViewById<EditText>(R.id.last_name_et).setText("")
        main.findViewById<View>(R.id.save_lastname_btn).performClick()
        idle()
        assertEquals(posts, backend.requestCount("profile")) // an empty field sends nothing

        main.findViewById<View>(R.id.name_lyt_toggle).performClick()
        main.findViewById<EditText>(R.id.name_et).setText("Sarah")
        main.findViewById<View>(R.id.save_name_btn).performClick()
        // The drawer header joins the new first name with the unchanged last name.
        waitFor("the header") { text(main, R.id.account_name_tv) == "Sarah Ahmadi" }
        assertEquals("Sarah", text(main, R.id.name_tv))
        assertEquals(main.getString(R.string.profileUpdatedSuccessfully), snackbarText(main))
    }

    @Test
    fun changePasswordShowsServerMessageThenTakesTheNewOne() {
        val main = openProfile()
        main.findViewById<View>(R.id.change_pass_btn).performClick()
        idle()
        assertEquals(R.id.changePassFragment, nav(main).currentDestination!!.id)
        // This local helper fills the current password and a fixed new one, taps change_pass_btn,
        // and waits for the given snackbar text. The same id now submits the form, after it opened
        // this screen.
        fun change(current: String, message: String) {
            main.findViewById<EditText>(R.id.current_pass_et).setText(current)
            main.findViewById<EditText>(R.id.new_pass_et).setText("newpass456")
            main.findViewById<View>(R.id.change_pass_btn).performClick()
            waitFor(message) { snackbarText(main) == message }
        }
        // A wrong current password shows the server's own message; the correct one then succeeds.
        change("wrong", "The current password is incorrect")
        change("secret123", "Password changed")
        // A 200 from the login proves the server now accepts the new password.
        assertEquals(200, login("sara", "newpass456"))

        main.findViewById<View>(R.id.back_btn).performClick()
        idle()
        assertEquals(R.id.userAccountFragment, nav(main).currentDestination!!.id)
    }

    /** The HTTP status of a login at the stand-in. */
    private fun login(username: String, password: String): Int {
        // This call goes to the backend with HttpURLConnection directly, without the app's own
        // client.
        val c = URL(StubBackend.BASE_URL + "token").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // use closes the output stream once the JSON body is written. Reading responseCode then
        // completes the request and returns the HTTP status.
        c.outputStream.use { it.write("""{"username":"$username","password":"$password"}""".toByteArray()) }
        return c.responseCode
    }
}
