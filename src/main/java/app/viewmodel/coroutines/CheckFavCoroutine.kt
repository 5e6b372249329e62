package app.viewmodel.coroutines

import app.base.PrefKey
import app.base.Resource
import ir.zendetro.studio.cinema.App

suspend fun checkFavCoroutine(
    owner: MovieDetailViewModel,
    movieId: Int
) {
    // A missing saved token still produces the header "Bearer " with nothing after it, and the
    // request is sent anyway.
    val authToken = "Bearer ${App.getPrefHelper().preferences.getString(PrefKey.AUTH_TOKEN.toString(), "")}"
    val response = owner.repository.apiClient.checkIsFav(authToken, movieId)
    // On failure the favourite state is left unchanged.
    if (response is Resource.Success) {
        owner.repository.loadingState.value = response.data.status
    }
}
