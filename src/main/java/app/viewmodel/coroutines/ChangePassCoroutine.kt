/*
 * Changes the signed-in user's password. changePassword builds a LiveData on the IO dispatcher
 * whose block calls changePass, which sends the params with a bearer token from preferences and
 * emits the raw network response.
 */
package app.viewmodel.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import app.cinema.client.core.repository.activities.AuthRepository
import kotlinx.coroutines.Dispatchers
import app.constants.PrefKey
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.network.networkModels.ChangePassParams
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse

suspend fun ChangePassFragmentViewModel.changePass(params: ChangePassParams, scope: LiveDataScope<NetworkResponse<SimpleResponse, ErrorResponse>>) {
    // The token is read from preferences on each call, so the latest stored value is used.
    val result = repository.apiService.resetPassword(
        "Bearer ${App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "")}",
        params
    )
    scope.emit(result)
}

/** Changes the signed-in user's password: the current one and the new one. */
class ChangePassFragmentViewModel(application: Application) : AndroidViewModel(application) {
    val repository = AuthRepository(application)

    /**
     * Each call returns a new LiveData, and its request runs when that LiveData first gains an
     * active observer.
     */
    fun changePassword(params: ChangePassParams): LiveData<NetworkResponse<SimpleResponse, ErrorResponse>> =
        liveData(Dispatchers.IO) { changePass(params, this) }
}
