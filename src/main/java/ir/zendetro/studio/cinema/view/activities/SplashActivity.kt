/*
 * The launcher shows the previous start's splash image. It then observes applicationData through
 * SplashDataObserver, which is handed this activity, and fetches that data only when the view
 * model holds none yet. openMainActivity passes the data to MainActivity as the "data" extra and
 * finishes the splash.
 */
package ir.zendetro.studio.cinema.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.cinema.viewmodel.coroutines.SplashActivityViewModel
import app.persiandate.loadImage
import app.ui.callbacks.SplashDataObserver
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.model.DataWrapper

/** The launcher: fetches the application data, checks the version when asked, then opens the main screen. */
class SplashActivity : BaseActivity() {

    lateinit var viewModel: SplashActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The splash image of the last start shows until this start's data arrives.
        App.getPrefHelper().preferences.getString("splashBg", null)?.let {
            findViewById<AppCompatImageView>(R.id.splash_bg).loadImage(this, it)
        }

        viewModel = ViewModelProvider(this).get(SplashActivityViewModel::class.java)
        viewModel.applicationData.observe(this, SplashDataObserver<DataWrapper>(this))
        // The view model survives recreation, so after a rotation this check reuses the earlier
        // result instead of fetching again.
        if (viewModel.applicationData.value == null)
            viewModel.fetchApplicationData()
    }

    fun openMainActivity(data: ApplicationData) = openMainActivity(this, data)

    companion object {
        // JvmStatic exposes this to Java as SplashActivity.openMainActivity(activity, data).
        @JvmStatic
        fun openMainActivity(activity: SplashActivity, data: ApplicationData) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("data", data)
            activity.startActivity(intent)
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            activity.finish()
        }
    }
}
