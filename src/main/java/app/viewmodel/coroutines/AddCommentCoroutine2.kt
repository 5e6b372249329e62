package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.base.Resource
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse

/**
 * Emits the repository's result unchanged, so observers see success or failure in the same
 * Resource shape.
 */
suspend fun LiveDataScope<Resource<SimpleResponse, ErrorResponse>>.addCommentCoroutine2(
    owner: MovieDetailViewModel,
    movieId: Int,
    body: AddCommentBody
) {
    emit(owner.repository.addComment(movieId, body))
}
