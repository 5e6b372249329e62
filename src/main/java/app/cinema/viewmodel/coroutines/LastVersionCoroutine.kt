/*
 * Fetches the latest version data through the splash view model's repository and emits the
 * response, success or error, as the single value of a LiveData builder.
 */
package app.cinema.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.UpdateData
import com.haroldadmin.cnradapter.NetworkResponse

class LastVersionCoroutine constructor(private val viewModel: SplashActivityViewModel) {
    suspend operator fun invoke(emitter: LiveDataScope<NetworkResponse<UpdateData, ErrorResponse>>) {
        emitter.emit(viewModel.repository.api.getLastVersions())
    }
}
