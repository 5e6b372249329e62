package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus

/**
 * Only a success or a server error reaches the live data. Network and unknown failures post
 * nothing.
 */
suspend fun CommentsFragmentViewModel.fetchComments(page: Int, pageSize: Int, id: Int, liveData: MutableLiveData<DataWrapper>) {
    // the third parameter of the request keeps its default value
    val result = repository.apiService.getComments(page, pageSize, id = id)
    if (result is NetworkResponse.Success) {
        liveData.postValue(
            DataWrapper(
                status = RequestStatus.SUCCESS,
                value = result.body,
                msg = null
            )
        )
    } else if (result is NetworkResponse.ServerError) {
        // The message comes from the parsed error body and is null when that body is absent.
        liveData.postValue(
            DataWrapper(
                status = RequestStatus.ERROR,
                value = result.body,
                msg = result.body?.message
            )
        )
    }
}
