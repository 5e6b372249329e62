/*
 * Handles the result of the splash data request. On success it saves and shows any splash
 * background, then either opens the main screen or first checks for an app update. On error it
 * shows an error message.
 */
package app.ui.callbacks

import androidx.appcompat.widget.AppCompatImageView
import app.constants.MessageType
import app.persiandate.editPreferences
import app.persiandate.loadImage
import app.persiandate.showMessage
import app.preferences.StringEditor
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.view.activities.SplashActivity
import androidx.lifecycle.Observer

/**
 * The type parameter is not checked: onChanged casts every value to DataWrapper, so an observed
 * value of any other type throws ClassCastException.
 */
class SplashDataObserver<T : Any> internal constructor(val activity: SplashActivity) : Observer<T> {
    override fun onChanged(it: T) {
        val wrapper = it as DataWrapper
        if (wrapper.status == RequestStatus.SUCCESS) {
            val data = wrapper.data as ApplicationData
            if (data.options.splash != null) {
                // The URL is stored in preferences under "splashBg" and also loaded into splash_bg
                // right away, so the image appears on this launch too.
                val bgUrl = data.options.splash!!.url
                App.getPrefHelper().preferences.editPreferences(
                    StringEditor("splashBg", bgUrl)
                )
                activity.findViewById<AppCompatImageView>(R.id.splash_bg)
                    .loadImage(activity, bgUrl)
            }
            // With the dialog flag off, the main screen opens at once with the loaded data.
            // Otherwise the last-version LiveData is observed, and UpdateCheckObserver gets both
            // the activity and that data.
            if (!data.options.showUpdateDialog) {
                activity.openMainActivity(data)
            } else {
                activity.viewModel.getLastVersion().observe(activity, UpdateCheckObserver(activity, data))
            }
        } else if (wrapper.status == RequestStatus.ERROR) {
            // Any status other than SUCCESS or ERROR, such as a request still running, falls
            // through with no action.
            activity.showMessage(
                activity.getString(R.string.error_happened), messageType = MessageType.ERROR
            )
        }
    }
}
