package app.viewmodel.coroutines

/**
 * Only three comments are requested here.
 */
suspend fun getCommentsCoroutine(
    owner: MovieDetailViewModel,
    movieId: Int
) {
    // the remaining parameters keep their defaults
    owner.commentsResult.value = owner.repository.apiClient.getComments(
        movieId, 1, 3, 0
    )
}
