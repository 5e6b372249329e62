/*
 * Loads a movie's comments into the view model's commentsResult LiveData.
 */
package app.viewmodel.coroutines

suspend fun getCommentsCoroutine(
    owner: MovieDetailViewModel,
    movieId: Int
) {
    owner.commentsResult.value = owner.repository.apiService.getComments(
        movieId, 1, 3, 0
    )
}
