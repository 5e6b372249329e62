/*
 * The signed-in user's profile, the links of the informational pages and the subscription plans,
 * as Gson parses them. ProfileData and Subscription are Serializable so they can be carried as
 * Intent extras; phone and subscription are nullable.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileData(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("subscription") val subscription: Subscription?
) : Serializable

/** The user's active subscription; only its name is shown. */
data class Subscription(@SerializedName("name") val name: String) : Serializable

/**
 * One link per informational page, each under its own JSON key.
 */
data class ExternalPages(
    @SerializedName("about_us") val aboutUs: String,
    @SerializedName("contact_us") val contactUs: String,
    @SerializedName("faq") val faq: String,
    @SerializedName("privacy") val privacy: String,
    @SerializedName("terms") val terms: String
) : Serializable

/**
 * duration and price stay the server's strings and are never parsed into numbers; only isSelected
 * changes on the client.
 */
data class SubscriptionPlan(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("duration") val duration: String,
    @SerializedName("price") val price: String
) {
    /** Local selection state of the plans list, never sent. */
    @Transient
    var isSelected: Boolean = false
}
