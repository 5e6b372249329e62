package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse

/**
 * Emits the repository's result unchanged, so observers see success or failure as the same
 * NetworkResponse.
 */
suspend fun LiveDataScope<NetworkResponse<SimpleResponse, ErrorResponse>>.sendCommentCoroutine(
    owner: MovieDetailViewModel,
    movieId: Int,
    body: AddCommentBody
) {
    // If the request is cancelled before it finishes, because no one observed for longer than the
    // liveData timeout, the comment is sent again when observed.
    emit(owner.repository.addComment(movieId, body))
}

/** Posts the comment to the post and hands the server's answer on as LiveData. */
fun MovieDetailViewModel.sendComment(movieId: Int, body: AddCommentBody): LiveData<NetworkResponse<SimpleResponse, ErrorResponse>> =
    liveData { sendCommentCoroutine(this@sendComment, movieId, body) }
