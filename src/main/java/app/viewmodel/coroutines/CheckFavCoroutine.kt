/*
 * Fetches whether the signed-in user has favourited a movie and stores the server's status in the
 * repository's shared favourite state.
 */
package app.viewmodel.coroutines

import app.constants.PrefKey
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.App

suspend fun checkFavCoroutine(
    owner: MovieDetailViewModel,
    movieId: Int
) {
    val authToken = "Bearer ${App.getPrefHelper().preferences.getString(PrefKey.AUTH_TOKEN.toString(), "")}"
    val response = owner.repository.apiService.getFavorite(authToken, movieId)
    // Any failure leaves the previous state untouched.
    if (response is NetworkResponse.Success) {
        owner.repository.favoriteState.value = response.body.status
    }
}
