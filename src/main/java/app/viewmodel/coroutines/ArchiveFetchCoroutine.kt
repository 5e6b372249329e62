/*
 * Loads a page of archive posts from the repository and posts the outcome to the supplied LiveData
 * as a DataWrapper carrying status, body and message.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams

suspend fun ArchiveViewModel.fetchArchive(params: GetPostsParams, liveData: MutableLiveData<DataWrapper>) {
    val result = repository.fetchPosts(params)
    // Only success and server error are mapped, so any other response kind posts nothing and
    // observers keep the previous value.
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
