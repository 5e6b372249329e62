package app.cinema.viewmodel.coroutines

import app.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.ProfileData
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import u.n.s_2
import w.e.a.d

/**
 * Extension function to fetch user profile data from API
 */
suspend fun AuthViewModel.fetchProfileData(emitter: s_2<d<ProfileData, ErrorResponse>>) {
    // A missing token still sends "Bearer " with an empty value rather than skipping the request.
    val authToken = "Bearer ${App.getPrefHelper().preferences.getString(PrefKey.AUTH_TOKEN.toString(), "")}"
    emitter.a(repository.apiService.getProfile(authToken))
}
