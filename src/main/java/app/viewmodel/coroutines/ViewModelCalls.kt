package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import ir.zendetro.studio.cinema.model.Category
import ir.zendetro.studio.cinema.model.CommentActionResponse
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody
import ir.zendetro.studio.cinema.network.networkModels.CommentActionBody
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* The screens' calls on their view models. Each call gets a LiveData of its own, so an observer of
 * one page never receives another page's result. */

/** Archive: one page of posts for the params. */
fun ArchiveViewModel.fetchPostsByParams(params: GetPostsParams): LiveData<DataWrapper> {
    // A new LiveData per call; the work runs on Dispatchers.IO, so fetchArchive must post values
    // rather than set them.
    val result = MutableLiveData<DataWrapper>()
    viewModelScope.launch(Dispatchers.IO) { fetchArchive(params, result) }
    return result
}

/** Favourites: one page of the signed-in user's favourites. */
fun MovieListViewModel.fetchFavorites(page: Int): LiveData<DataWrapper> {
    // Same pattern as fetchPostsByParams: a fresh LiveData per page.
    val result = MutableLiveData<DataWrapper>()
    viewModelScope.launch(Dispatchers.IO) { fetchFavorites(page, result) }
    return result
}

/**
 * Page size sent with every comments request.
 */
const val COMMENTS_PAGE_SIZE = 10

/** Comments: one page of a post's top-level comments (parentId 0) or of one comment's replies. */
fun CommentsViewModel.getComments(postId: Int, page: Int, parentId: Int): LiveData<DataWrapper> {
    val result = MutableLiveData<DataWrapper>()
    viewModelScope.launch(Dispatchers.IO) { fetchComments(page, COMMENTS_PAGE_SIZE, postId, parentId, result) }
    return result
}

/**
 * Runs on Dispatchers.IO, unlike the movie detail screen's sendCommentAction, which stays on the
 * main dispatcher.
 */
fun CommentsViewModel.submitCommentAction(body: CommentActionBody, position: Int): LiveData<CommentActionResponse> =
    liveData(Dispatchers.IO) { commentAction(body, position, this) }

/** Posts the comment to the post; a reply carries its parent in the body, not in parentId. */
@Suppress("UNUSED_PARAMETER")
fun CommentsViewModel.addComment(parentId: Int, postId: Int, body: AddCommentBody): LiveData<NetworkResponse<SimpleResponse, ErrorResponse>> =
    liveData(Dispatchers.IO) { addComment(postId, body, this) }

/** Starts the home sections' post requests; the results arrive through categoryList. */
fun HomeFragmentViewModel.loadHomeSettingMovies(paramList: List<GetPostsParams>, resultList: MutableList<HomeSettingItem>) {
    // resultList is handed to an IO coroutine, so the caller should leave it alone while the
    // requests run.
    viewModelScope.launch(Dispatchers.IO) { getHomeSettingMovies(paramList, resultList) }
}

/* Movie detail: these run on the main thread's scope, since their coroutines set values directly. */

/** Asks whether the post is a favourite; the answer arrives in favoriteState. */
fun MovieDetailViewModel.isMovieFavorite(movieId: Int) {
    // launch with no dispatcher runs on viewModelScope's main dispatcher, and the job is cancelled
    // when the view model is cleared.
    viewModelScope.launch { checkFavCoroutine(this@isMovieFavorite, movieId) }
}

/** Adds or removes the post from the favourites; the server's answer arrives in favoriteResult. */
@Suppress("UNUSED_PARAMETER")
fun MovieDetailViewModel.addOrRemoveMovieFavorite(movieId: Int, title: String) {
    // Each call starts its own request; nothing stops two from running at once.
    viewModelScope.launch { modifyFavStateCoroutine(this@addOrRemoveMovieFavorite, movieId, favoriteResult) }
}

/** Loads the posts of the category; they arrive in postsResult, once per screen. */
fun MovieDetailViewModel.loadRelatedPosts(category: Category) {
    // The guard sees only a finished result: a rotation does not reload, but a call made while one
    // is loading starts another.
    if (postsResult.value == null) viewModelScope.launch { getRelatedMoviesCoroutine(this@loadRelatedPosts, category) }
}

/** Loads the first comments of the post; they arrive in commentsResult, once per screen. */
fun MovieDetailViewModel.getAllComments(movieId: Int) {
    // Same guard as loadRelatedPosts: only a loaded commentsResult stops a new request.
    if (commentsResult.value == null) viewModelScope.launch { getCommentsCoroutine(this@getAllComments, movieId) }
}

fun MovieDetailViewModel.sendCommentAction(body: CommentActionBody, position: Int): LiveData<CommentActionResponse> =
    liveData { sendCommentActionCoroutine(this@sendCommentAction, body, position) }
