/*
 * Request body for account registration, serialized by Gson with snake_case JSON keys; platform
 * defaults to Android, so callers supply only the other eight fields.
 */
package ir.zendetro.studio.cinema.network.networkModels

import com.google.gson.annotations.SerializedName

data class RegisterData(
    @SerializedName("first_name") val firstName : String,
    @SerializedName("last_name") val lastName : String,
    @SerializedName("username") val username: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("system_version") val systemVersion : String,
    @SerializedName("platform") val platform : String = "Android",
    @SerializedName("device_model") val deviceModel : String,
)
