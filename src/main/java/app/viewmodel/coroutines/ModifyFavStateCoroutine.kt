/*
 * Toggles a movie's favourite status on the server, reports the outcome through the given LiveData
 * and flips the shared favourite state only on success.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import app.constants.PrefKey
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus

suspend fun modifyFavStateCoroutine(owner: MovieDetailViewModel, movieId: Int, resultLiveData: MutableLiveData<DataWrapper>){
    val authToken = "Bearer ${App.getPrefHelper().preferences.getString(PrefKey.AUTH_TOKEN.toString(), "")}"
    // The state must already hold a value, since the !! throws on null; false sends addFavorite,
    // true sends removeFavorite.
    val response = if (!owner.favoriteState.value!!) {
        owner.repository.apiService.addFavorite(authToken, movieId)
    } else {
        owner.repository.apiService.removeFavorite(authToken, movieId)
    }
    // Any other response returns early, posting nothing and leaving the favourite state as it was.
    when (response) {
        is NetworkResponse.Success -> resultLiveData.value =
            DataWrapper(RequestStatus.SUCCESS, response.body, response.body.message)
        is NetworkResponse.ServerError -> resultLiveData.value =
            DataWrapper(
                RequestStatus.ERROR,
                response.body,
                response.body?.message
            )
        else -> return
    }
    // The shown state follows the server: only a success flips it.
    if (response is NetworkResponse.Success) owner.repository.favoriteState.value = !owner.favoriteState.value!!
}
