/*
 * Sends one checkout request with the saved auth token and emits the raw NetworkResponse into a
 * LiveData builder scope, so observers get the success or error body as it came back.
 */
package app.cinema.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.network.networkModels.CheckoutParams
import ir.zendetro.studio.cinema.network.networkModels.CheckoutResponse
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import com.haroldadmin.cnradapter.NetworkResponse

class CheckoutCoroutine constructor(private val viewModel: SubPlansActivityViewModel, private val checkoutParams: CheckoutParams){
    suspend operator fun invoke(emitter: LiveDataScope<NetworkResponse<CheckoutResponse, ErrorResponse>>) {
        // The header is built from preferences on every call, so a token saved after this object
        // was created is still used.
        val token = "Bearer " + App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "")
        emitter.emit(viewModel.repository.api.checkout(token,checkoutParams))
    }
}
