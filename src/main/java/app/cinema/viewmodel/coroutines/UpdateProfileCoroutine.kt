/*
 * Sends a profile update with the saved auth token and posts the whole API response to a LiveData.
 * The invoke method does the work, and launch runs it on the IO dispatcher inside the view model's
 * scope.
 */
package app.cinema.viewmodel.coroutines

import app.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.network.networkModels.UpdateProfileBody
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateProfileCoroutine constructor(private val viewModel: MainActivityViewModel, private val liveData: MutableLiveData<Any?>, private val profileBody: UpdateProfileBody) {
    suspend operator fun invoke() {
        val token = "Bearer " + App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "")
        // postValue is needed because launch runs this off the main thread; the LiveData is typed
        // Any? and receives the response object unchanged.
        liveData.postValue(viewModel.repository.api.updateProfile(token, profileBody))
    }

    /** Runs the update on the IO dispatcher in the view model's scope. */
    fun launch() = viewModel.viewModelScope.launch(Dispatchers.IO) { invoke() }
}
