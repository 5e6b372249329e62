package ir.zendetro.studio.cinema.network.networkModels

import com.google.gson.annotations.SerializedName
import ir.zendetro.studio.cinema.model.Post

/** Body of any non-2xx answer; its message is shown to the user. */
data class ErrorResponse(@SerializedName("message") val message: String?)

/**
 * The credentials of a sign-in, sent as the request body under these two keys.
 */
data class LoginData(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)

/**
 * The plan to pay for; only its id is sent, as plan_id.
 */
data class CheckoutParams(@SerializedName("plan_id") val planId: Int)

/** Answer of a checkout: when status is true, link is the payment page to open. */
class CheckoutResponse(@SerializedName("link") val link: String?) : SimpleResponse()

/** The latest version the server offers. */
data class Application(
    @SerializedName("last_version_code") val lastVersionCode: Int,
    @SerializedName("force_update") val forceUpdate: Boolean,
    @SerializedName("update_link") val updateLink: String
)
