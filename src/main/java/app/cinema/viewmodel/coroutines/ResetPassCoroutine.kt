/*
 * Requests a password reset through the view model's repository and emits the SimpleResponse or
 * ErrorResponse result to the LiveData builder that calls it.
 */
package app.cinema.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.ResetPassParams
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse
import com.haroldadmin.cnradapter.NetworkResponse

class ResetPassCoroutine constructor(private val viewModel: ResetPassActivityViewModel, private val params: ResetPassParams) {
    suspend operator fun invoke(emitter: LiveDataScope<NetworkResponse<SimpleResponse, ErrorResponse>>) {
        // No bearer header is built here; the reset params alone are sent.
        emitter.emit(viewModel.repository.api.lostPassword(params))
    }
}
