package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.prefs.PrefKey
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.network.networkModels.ChangePassParams
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse

/**
 * Emits the raw response unchanged, so the observer handles every outcome, including network
 * errors.
 */
suspend fun ChangePassFragmentViewModel.changePass(params: ChangePassParams, scope: LiveDataScope<NetworkResponse<SimpleResponse, ErrorResponse>>) {
    // With no stored token the header is just "Bearer " followed by nothing.
    val result = repository.apiService.resetPassword(
        token = "Bearer ${App.prefs().preferences().getString(PrefKey.AUTH_TOKEN.toString(), "")}",
        changePassParams = params
    )
    scope.emit(result)
}
