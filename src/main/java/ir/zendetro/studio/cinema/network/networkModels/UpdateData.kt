/*
 * Gson model wrapping a single application object under the JSON key application.
 */
package ir.zendetro.studio.cinema.network.networkModels

import com.google.gson.annotations.SerializedName

data class UpdateData(
    @field:SerializedName("application")val application: Application
)
