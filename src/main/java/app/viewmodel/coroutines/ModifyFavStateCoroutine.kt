package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import app.base.PrefKey
import app.base.Resource
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus

suspend fun modifyFavStateCoroutine(owner: MovieDetailViewModel, movieId: Int, resultLiveData: MutableLiveData<DataWrapper<*>>){
    val authToken = "Bearer ${App.getPrefHelper().preferences.getString(PrefKey.AUTH_TOKEN.toString(), "")}"
    // The current state chooses the call: not favourite adds, favourite removes. The value must be
    // set before this runs, or the non-null assertion throws.
    val response = if (!owner.loadingState.value!!) {
        owner.repository.apiClient.addToFav(authToken, movieId)
    } else {
        owner.repository.apiClient.removeFromFav(authToken, movieId)
    }
    when (response) {
        is Resource.Success -> resultLiveData.value =
            DataWrapper(RequestStatus.SUCCESS, response.data, response.data.message)
        is Resource.Failure -> resultLiveData.value =
            DataWrapper(
                RequestStatus.ERROR,
                response.error,
                response.error?.message
            )
        else -> return
    }
    // The flip happens only after a success or failure has been published, so the shown state
    // changes even when the request failed.
    owner.repository.loadingState.value = !owner.loadingState.value!!
}
