/*
 * Gathers startup data for the splash screen: app options, home sliders and external pages always,
 * the profile only for a logged-in user. It then posts one DataWrapper to the LiveData passed in
 * by the caller. The view model supplies the repository and the caller supplies the coroutine
 * scope. Because postValue is used, the result can be delivered from any thread.
 */
package app.cinema.viewmodel.coroutines

import app.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.ApplicationData
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.ProfileData
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import androidx.lifecycle.MutableLiveData
import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Loads splash data and posts a single DataWrapper: SUCCESS only when options, sliders and pages
 * all came back as NetworkResponse.Success.
 */
class SplashFetchCoroutine constructor(private val viewModel: SplashActivityViewModel, private val dataWrapper: MutableLiveData<DataWrapper>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // each request is awaited before the next one is started
        val options = scope.async {
            viewModel.repository.api.getAppOptions()
        }.await()
        val sliders = scope.async {
            viewModel.repository.api.getHomeSliders()
        }.await()
        val externalPages = scope.async {
            viewModel.repository.api.getPages()
        }.await()

        var profile: NetworkResponse<ProfileData, ErrorResponse>? = null

        // The profile is requested only for a logged-in user; otherwise profile stays null.
        if (App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
            val token = "Bearer " + App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "")
            // The profile call runs directly in this coroutine, after the three requests above
            // have finished.
            profile = viewModel.repository.api.getProfile(token)
        }

        // A failed or skipped profile does not fail the splash. With the three base responses in
        // Success, the result is still SUCCESS, with a null profile.
        if (options is NetworkResponse.Success && sliders is NetworkResponse.Success && externalPages is NetworkResponse.Success) {
            // The login flag is read again here, so this branch follows the stored flag at this
            // moment; the profile's smart cast to Success lets its body be used.
            if (App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false) && profile is NetworkResponse.Success) {
                dataWrapper.postValue(DataWrapper(RequestStatus.SUCCESS, ApplicationData(options.body, sliders.body, profile.body, externalPages.body)))
            } else {
                dataWrapper.postValue(DataWrapper(RequestStatus.SUCCESS, ApplicationData(options.body, sliders.body, null, externalPages.body)))
            }
        } else {
            dataWrapper.postValue(DataWrapper(RequestStatus.ERROR))
        }

    }
}
