/*
 * Base activity that applies a stored language and a right-to-left layout to every activity built
 * on it. attachBaseContext reads the language code from default shared preferences, with "fa" as
 * the default, and applies it. applyOverrideConfiguration keeps that locale when AppCompat
 * supplies its own configuration, and onCreate sets the window direction. Subclasses also get a
 * login prompt and a blank-field check.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.view.activities.MainActivity
import java.util.Locale
import app.persiandate.AppUtils
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity: AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val locale = PreferenceManager.getDefaultSharedPreferences(newBase).getString("Locale.Helper.Selected.Language", "fa")
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(newBase)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        // Writing the value back stores the default "fa" on first launch, so the key is present
        // afterwards.
        editor.putString("Locale.Helper.Selected.Language", locale)
        editor.apply()
        var newContextWrapper: Context = newBase

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val lang = Locale(locale)
            Locale.setDefault(lang)
            val configuration = newBase.resources.configuration
            configuration.setLocale(lang)
            configuration.setLayoutDirection(lang)
            // From API 24 the locale goes into a new configuration context that is handed to
            // super. Below that, the base resources are updated in place and newBase itself is
            // passed on.
            newContextWrapper = newBase.createConfigurationContext(configuration)

        } else {
            val lang = Locale(locale)
            Locale.setDefault(lang)
            val res: Resources = newBase.resources
            val conf: Configuration = res.configuration
            conf.locale = lang
            conf.setLayoutDirection(lang)
            res.updateConfiguration(conf, res.displayMetrics)
        }

        super.attachBaseContext(newContextWrapper)
    }


    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // Copying the base context's configuration carries the locale from attachBaseContext
            // into the override, and restoring the saved uiMode keeps the override's night-mode
            // setting.
            overrideConfiguration.setTo(baseContext.resources.configuration);
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Persian uses a right-to-left layout
        if ("fa".startsWith("fa")) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

    fun showLoginRequiredDialog() {
        // The positive action casts this activity to MainActivity and calls launchAuth, so the
        // dialog expects to be shown from that activity.
        AppUtils.showDialog(this, getString(R.string.authentication_need_message), customPositiveTitle = getString(R.string.login), positiveLambda = { (this as MainActivity).launchAuth() })
    }

    /** True when any of the fields is empty or blank. */
    fun empty(fields: Array<out CharSequence?>): Boolean = fields.any { it.isNullOrBlank() }
}
