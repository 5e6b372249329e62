/*
 * Shows one screen that switches between login and registration, collects the form fields and
 * hands them to AuthViewModel through its login and register extension calls. A mode flag decides
 * both which views are visible and which fields the done button reads. Pressing done shows a
 * progress spinner in place of the button text. Results arrive on the view model's authResult
 * LiveData and are handled by an AuthResponseObserver bound to this activity, and
 * resetLoadingState restores the button. The launching intent must carry an ApplicationData extra
 * under appData, which supplies the terms page link.
 */
package ir.zendetro.studio.cinema.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import app.cinema.viewmodel.coroutines.login
import app.cinema.viewmodel.coroutines.register
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.cinema.viewmodel.coroutines.AuthViewModel
import app.persiandate.loadImage
import app.ui.callbacks.AuthResponseObserver
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.widget.CustomButton
import ir.zendetro.studio.cinema.widget.CustomEditText
import ir.zendetro.studio.cinema.widget.CustomTextView

class AuthActivity : BaseActivity() {
    lateinit var viewModel: AuthViewModel
    lateinit var appData: ApplicationData
    /**
     * Starts as LOGIN; only enterMode changes it, and the done button branches on it to pick which
     * fields to validate and send.
     */
    private var mode = AuthMode.LOGIN

    enum class AuthMode {
        LOGIN, REGISTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        //Init Variables
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // Precondition: the extra must be present and be an ApplicationData, otherwise the cast
        // throws and creation fails.
        appData = intent.extras?.get("appData") as ApplicationData


        // Init Views
        findViewById<ImageView>(R.id.background_cover).loadImage(
            this,
            localSrc = R.drawable.login_page_background
        )

        findViewById<LinearLayout>(R.id.switch_state_btn).setOnClickListener {
            // Flips between the two modes on each tap.
            enterMode(if (mode == AuthMode.LOGIN) AuthMode.REGISTER else AuthMode.LOGIN)
        }


        findViewById<RelativeLayout>(R.id.done_btn).setOnClickListener {
            when (mode) {
                AuthMode.LOGIN -> {
                    val usernameOrMobileNumber =
                        findViewById<CustomEditText>(R.id.username).text
                    val password =
                        findViewById<CustomEditText>(R.id.password).text

                    // When the check fails the click ends here, before the spinner is shown, so
                    // nothing is sent.
                    if (empty(arrayOf(usernameOrMobileNumber, password))) {
                        return@setOnClickListener
                    }
                    showLoading()
                    viewModel.login(
                        username = usernameOrMobileNumber,
                        password = password
                    )
                }
                AuthMode.REGISTER -> {
                    val name = findViewById<CustomEditText>(R.id.name).text
                    val lastname = findViewById<CustomEditText>(R.id.lastname).text
                    // The username field is shared with login mode; enterMode only changes its
                    // hint.
                    val username = findViewById<CustomEditText>(R.id.username).text
                    val email = findViewById<CustomEditText>(R.id.email).text
                    val password = findViewById<CustomEditText>(R.id.password).text


                    if (empty(arrayOf(name, lastname, username, email, password))) {
                        return@setOnClickListener
                    }
                    showLoading()
                    viewModel.register(
                        firstName = name, lastName = lastname,
                        username = username, email = email, password = password
                    )
                }
            }
        }

        findViewById<CustomButton>(R.id.forgot_pass_btn).setOnClickListener {
            startActivity(Intent(this, ResetPassActivity::class.java))
        }

        findViewById<CustomButton>(R.id.terms_btn).setOnClickListener {
            // The link opens in an external viewer only when it is a valid URL; otherwise the tap
            // does nothing.
            appData.externalPages.terms.takeIf { URLUtil.isValidUrl(it) }?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }

        // Bound to this activity as lifecycle owner, so LiveData delivers results only while the
        // activity is at least started.
        viewModel.authResult.observe(this, AuthResponseObserver(this))
    }

    /**
     * Swaps the button label for the spinner; resetLoadingState reverses it.
     */
    fun showLoading() {
        findViewById<ProgressBar>(R.id.btn_progress).visibility = View.VISIBLE
        findViewById<CustomTextView>(R.id.done_btn_txt).visibility = View.GONE
    }

    /**
     * Stores the new mode first so later clicks use it, then shows the matching layout and sets
     * the labels and username hint for that mode.
     */
    private fun enterMode(mode: AuthMode) {
        this.mode = mode
        when (this.mode) {
            AuthMode.LOGIN -> {
                setVisibility(
                    arrayOf(findViewById(R.id.welcome_layout)),
                    View.VISIBLE
                )
                setVisibility(
                    arrayOf(findViewById<View>(R.id.registration_layout)),
                    View.GONE
                )
                findViewById<CustomTextView>(R.id.x).text = "ورود"
                findViewById<CustomTextView>(R.id.mode_mention).text =
                    "ثبت نام نکرده ام"
                findViewById<CustomEditText>(R.id.username).hint =
                    "نام کاربری یا شماره تلفن"
            }
            AuthMode.REGISTER -> {
                setVisibility(
                    arrayOf(findViewById(R.id.welcome_layout)),
                    View.GONE
                )
                setVisibility(
                    arrayOf(findViewById<View>(R.id.registration_layout)),
                    View.VISIBLE
                )
                findViewById<CustomTextView>(R.id.x).text = "ثبت نام"
                findViewById<CustomTextView>(R.id.mode_mention).text =
                    "ثبت نام کرده ام"
                findViewById<CustomEditText>(R.id.username).hint =
                    "نام کاربری"
            }
        }
    }

    private fun setVisibility(views: Array<View>, visibility: Int) {
        for (v in views) v.visibility = visibility
    }


    companion object {
        /**
         * Static so callers holding just an activity reference can restore the button after a
         * response; it is the inverse of showLoading.
         */
        @JvmStatic
        fun resetLoadingState(activity: AuthActivity) {
            activity.findViewById<ProgressBar>(R.id.btn_progress).visibility = View.GONE
            activity.findViewById<CustomTextView>(R.id.done_btn_txt).visibility = View.VISIBLE
        }
    }

}
