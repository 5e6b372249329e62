/*
 * Carries app-wide switches for login, SMS, splash and update behavior read from JSON, where the
 * keys mix hyphens and underscores.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * splash is the only nullable field, and subscription is the only var, so it can change after
 * parsing.
 */
data class AppOptions(
    @SerializedName("phone-login")
    val phoneLogin: Boolean,
    @SerializedName("show_logo_on_splash")
    val showLogoOnSplash: Boolean,
    @SerializedName("show_update_dialog")
    val showUpdateDialog: Boolean,
    @SerializedName("sign_without_pass")
    val signWithoutPass: Boolean,
    @SerializedName("sms-opt")
    val smsOpt: Boolean,
    @SerializedName("splash")
    val splash: Image?,
    @SerializedName("subscription")
    var subscription: Boolean
): Serializable
