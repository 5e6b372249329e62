/*
 * Fetches one page of comments for the given id and parentId and posts a SUCCESS or ERROR
 * DataWrapper to the given LiveData.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus

suspend fun CommentsViewModel.fetchComments(page: Int, pageSize: Int, id: Int, parentId: Int, liveData: MutableLiveData<DataWrapper>) {
    // The API takes id first, then page, pageSize and parentId, which differs from this function's
    // parameter order.
    val result = repository.apiService.getComments(id, page, pageSize, parentId)
    if (result is NetworkResponse.Success) {
        liveData.postValue(
            DataWrapper(
                status = RequestStatus.SUCCESS,
                value = result.body,
                msg = null
            )
        )
    } else if (result is NetworkResponse.ServerError) {
        liveData.postValue(
            DataWrapper(
                status = RequestStatus.ERROR,
                value = result.body,
                msg = result.body?.message
            )
        )
    }
}
