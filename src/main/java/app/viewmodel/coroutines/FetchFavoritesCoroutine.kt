/*
 * Fetches a page of the signed-in user's favorites with a bearer token from preferences and posts
 * a SUCCESS or ERROR DataWrapper to the given LiveData.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import app.constants.PrefKey
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus

suspend fun MovieListViewModel.fetchFavorites(page: Int, liveData: MutableLiveData<DataWrapper>) {
    val result = repository.apiService.getFavorites(
        "Bearer ${App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "")}",
        page
    )

    if (result is NetworkResponse.Success) {
        liveData.postValue(
            DataWrapper(
                status = RequestStatus.SUCCESS,
                value = result.body,
                msg = null
            )
        )
    } else if (result is NetworkResponse.ServerError) {
        // A server error without a parsed body yields a null value and message, and other response
        // kinds post nothing.
        liveData.postValue(
            DataWrapper(
                status = RequestStatus.ERROR,
                value = result.body,
                msg = result.body?.message
            )
        )
    }
}
