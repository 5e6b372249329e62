/*
 * Reads the current and new passwords, requires both to be non-empty, and sends them together
 * through the fragment-scoped view model. While the request runs, the button is disabled and the
 * progress bar is shown. The answer restores both and shows a snackbar with the success message,
 * the server's error message, or a generic error for any other outcome.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.base.showSnackBar
import app.constants.MessageType
import app.viewmodel.coroutines.ChangePassFragmentViewModel
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.network.networkModels.ChangePassParams
import ir.zendetro.studio.cinema.widget.CustomButton
import ir.zendetro.studio.cinema.widget.CustomEditText

/** Changes the signed-in user's password with the current one; the server's answer is shown. */
class ChangePassFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment, not the activity.
     */
    private val viewModel: ChangePassFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_change_pass, container, false)
        rootView.findViewById<ImageButton>(R.id.back_btn).setOnClickListener { navigateUp() }
        val progress = rootView.findViewById<ProgressBar>(R.id.change_pass_pb)
        val button = rootView.findViewById<CustomButton>(R.id.change_pass_btn)
        button.setOnClickListener {
            // Unlike the reset screen's email, the passwords are not trimmed, so leading and
            // trailing spaces count.
            val current = rootView.findViewById<CustomEditText>(R.id.current_pass_et).text.toString()
            val new = rootView.findViewById<CustomEditText>(R.id.new_pass_et).text.toString()
            // Only emptiness is refused here; the new password is not compared with the current
            // one or checked for length.
            if (current.isEmpty() || new.isEmpty()) return@setOnClickListener
            button.isEnabled = false
            progress.visibility = View.VISIBLE
            // Observed with the view's lifecycle, so an answer arriving after the view is
            // destroyed touches no stale views.
            viewModel.changePassword(ChangePassParams(current, new)).observe(viewLifecycleOwner) { result ->
                button.isEnabled = true
                progress.visibility = View.GONE
                when (result) {
                    is NetworkResponse.Success -> showSnackBar(result.body.message, type = MessageType.SUCCESS)
                    is NetworkResponse.ServerError -> showSnackBar(result.body?.message, type = MessageType.ERROR)
                    else -> showSnackBar(getString(R.string.error_happened), type = MessageType.ERROR)
                }
            }
        }
        return rootView
    }
}
