/*
 * Loads movies related by one category and publishes the repository's result in postsResult.
 */
package app.viewmodel.coroutines

import ir.zendetro.studio.cinema.model.Category
import ir.zendetro.studio.cinema.model.Filter
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams

suspend fun getRelatedMoviesCoroutine(
    owner: MovieDetailViewModel,
    cat: Category
){
    val params = GetPostsParams()
    // Filters by the category's taxonomy and term id.
    params.filters[cat.taxonomy] = Filter(cat.taxonomy, cat.termId)
    owner.postsResult.value = owner.repository.fetchPosts(params)
}
