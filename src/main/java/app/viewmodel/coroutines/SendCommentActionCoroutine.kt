/*
 * Sends a comment action and emits its result into the calling liveData block, tagged with the
 * comment's list position.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.CommentActionResponse
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.network.networkModels.CommentActionBody

suspend fun LiveDataScope<CommentActionResponse>.sendCommentActionCoroutine(
    owner: MovieDetailViewModel,
    body: CommentActionBody,
    position: Int
) {
    // Success and server errors both emit, with status SUCCESS or ERROR; a server error body may
    // be null, so its message may be too. Any other response emits nothing, so observers see no
    // update.
    when (val response = owner.repository.apiService.commentAction(body)) {
        is NetworkResponse.Success -> emit(
            CommentActionResponse(
                DataWrapper(
                    RequestStatus.SUCCESS,
                    response.body,
                    response.body.message
                ), position
            )
        )
        is NetworkResponse.ServerError -> emit(
            CommentActionResponse(
                DataWrapper(
                    RequestStatus.ERROR,
                    response.body,
                    response.body?.message
                ), position
            )
        )
        else -> Unit
    }
}
