/*
 * Fetches posts for each home section's params and posts the collected HomeSettingItem list to
 * categoryList, with each item tagged by its index.
 */
package app.viewmodel.coroutines

import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun HomeFragmentViewModel.getHomeSettingMovies(paramList: List<GetPostsParams>, resultList: MutableList<HomeSettingItem>) {
    paramList.forEachIndexed { index, getPostsParams ->
        val postCall = coroutineScope {
            async {
                repository.fetchPosts(getPostsParams)
            }
        }

        val result = postCall.await()
        resultList.add(HomeSettingItem(result, index))
    }

    categoryList.postValue(resultList)
}
