/*
 * Sends a comment action request and emits a CommentActionResponse that pairs the wrapped result
 * with the list position passed in.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.CommentActionResponse
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.model.RequestStatus
import ir.zendetro.studio.cinema.network.networkModels.CommentActionBody

suspend fun CommentsViewModel.commentAction(body: CommentActionBody, position: Int, scope: LiveDataScope<CommentActionResponse>) {
    val result = repository.apiService.commentAction(
        body
    )
    // The position is echoed back so the observer knows which comment the result belongs to.
    // Other outcomes emit nothing.
    if (result is NetworkResponse.Success) {
        // On success the body is non-null, so its message is read directly.
        scope.emit(CommentActionResponse(
            DataWrapper(
                RequestStatus.SUCCESS,
                result.body,
                result.body.message
            ),
            position
        ))
    } else if (result is NetworkResponse.ServerError) {
        // A server error may carry no parsed body, so value and message can both be null here
        // while the status is still ERROR.
        scope.emit(CommentActionResponse(
            DataWrapper(
                RequestStatus.ERROR,
                result.body,
                result.body?.message
            ),
            position
        ))
    }
}
