/*
 * Builds the settings screen from an ExternalPages object passed under the "data" intent extra.
 * Each of the five page buttons is made visible and clickable only when its string in that object
 * is non-empty. Each button's SettingsClickListener gets a code from 0 to 4, and the back button
 * always gets 5. The companion getter exposes the loaded pages as a static call.
 */
package ir.zendetro.studio.cinema.view.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.base.BaseActivity
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.ExternalPages
import app.ui.callbacks.SettingsClickListener

class SettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate, and read through getExternalPages.
     */
    lateinit var externalPages: ExternalPages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val extras = intent.extras

        // A missing extras bundle makes this cast of null to a non-null type throw.
        externalPages = extras?.get("data") as ExternalPages


        // Visibility is only ever set to VISIBLE here. A page with an empty string keeps the
        // button's layout-defined visibility and gets no click listener.
        if (externalPages.aboutUs.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.btn_about_us).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.btn_about_us).setOnClickListener(SettingsClickListener(0, this))
        }

        if (externalPages.contactUs.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.btn_contact_us).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.btn_contact_us).setOnClickListener(SettingsClickListener(1, this))
        }

        if (externalPages.faq.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.btn_usual_questions).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.btn_usual_questions).setOnClickListener(SettingsClickListener(2, this))
        }

        if (externalPages.privacy.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.btn_privacy).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.btn_privacy).setOnClickListener(SettingsClickListener(3, this))
        }

        if (externalPages.terms.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.btn_terms).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.btn_terms).setOnClickListener(SettingsClickListener(4, this))
        }


        // Wired unconditionally, unlike the page buttons.
        findViewById<ImageButton>(R.id.back_btn).setOnClickListener(SettingsClickListener(5, this))

    }

    companion object {
        @JvmStatic
        fun getExternalPages(activity: SettingsActivity): ExternalPages = activity.externalPages
    }

}
