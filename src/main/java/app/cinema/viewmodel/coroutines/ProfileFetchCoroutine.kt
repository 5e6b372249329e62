package app.cinema.viewmodel.coroutines

import app.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.ProfileData
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import com.haroldadmin.cnradapter.NetworkResponse

/**
 * Extension function to fetch user profile data from API
 */
suspend fun AuthViewModel.fetchProfileData(emitter: LiveDataScope<NetworkResponse<ProfileData, ErrorResponse>>) {
    // A missing token still sends "Bearer " with an empty value rather than skipping the request.
    val authToken = "Bearer ${App.getPrefHelper().preferences.getString(PrefKey.AUTH_TOKEN.toString(), "")}"
    emitter.emit(repository.apiService.getProfile(authToken))
}

/** Fetches the profile on the IO dispatcher and hands the result on as LiveData. */
fun AuthViewModel.fetchProfile(): LiveData<NetworkResponse<ProfileData, ErrorResponse>> =
    liveData(Dispatchers.IO) { fetchProfileData(this) }
