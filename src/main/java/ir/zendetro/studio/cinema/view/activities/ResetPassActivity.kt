/*
 * Reads and trims the email, and only when it is non-empty asks the view model to send it. The
 * button stays disabled and the progress bar shown until an answer arrives. A success shows the
 * body's message, a server error shows its error message, and any other outcome shows a generic
 * error string.
 */
package ir.zendetro.studio.cinema.view.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.cinema.viewmodel.coroutines.ResetPassActivityViewModel
import app.constants.MessageType
import app.persiandate.showMessage
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.network.networkModels.ResetPassParams
import ir.zendetro.studio.cinema.widget.CustomButton
import ir.zendetro.studio.cinema.widget.CustomEditText

/** Forgotten password: sends the email to lost-password and shows the server's answer. */
class ResetPassActivity : BaseActivity() {

    lateinit var viewModel: ResetPassActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pass)
        viewModel = ViewModelProvider(this).get(ResetPassActivityViewModel::class.java)

        findViewById<ImageButton>(R.id.back_btn).setOnClickListener { finish() }
        val progress = findViewById<ProgressBar>(R.id.send_pb)
        val sendBtn = findViewById<CustomButton>(R.id.send_btn)
        sendBtn.setOnClickListener {
            val email = findViewById<CustomEditText>(R.id.email_et).text.toString().trim()
            // An empty or whitespace-only entry makes no request and gives no feedback.
            if (email.isEmpty()) return@setOnClickListener
            // Disabling the button keeps a second tap from starting another request while one is
            // open.
            sendBtn.isEnabled = false
            progress.visibility = View.VISIBLE
            // The observer is tied to the activity's lifecycle, so an answer that arrives after
            // the activity is destroyed is not delivered.
            viewModel.resetPassword(ResetPassParams(email)).observe(this) { result ->
                sendBtn.isEnabled = true
                progress.visibility = View.GONE
                // ServerError's body may be null, and showMessage then receives a null message.
                when (result) {
                    is NetworkResponse.Success -> showMessage(result.body.message, messageType = MessageType.SUCCESS)
                    is NetworkResponse.ServerError -> showMessage(result.body?.message, messageType = MessageType.ERROR)
                    else -> showMessage(getString(R.string.error_happened), messageType = MessageType.ERROR)
                }
            }
        }
    }
}
