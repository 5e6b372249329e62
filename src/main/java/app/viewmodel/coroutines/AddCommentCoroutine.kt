/*
 * Sends a new comment for an article through the comments view model's repository. It emits the
 * returned network response, success or error alike, into the caller's LiveData scope.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse

suspend fun CommentsViewModel.addComment(postId: Int, body: AddCommentBody, scope: LiveDataScope<NetworkResponse<SimpleResponse, ErrorResponse>>) {
    val result = repository.addComment(articleId = postId, addCommentBody = body)
    scope.emit(result)
}
