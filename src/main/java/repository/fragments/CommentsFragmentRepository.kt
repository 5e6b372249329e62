/*
 * Posts a comment on an article and picks the endpoint by the login flag in app preferences.
 * Logged-in users go through addComment with a bearer header built from the stored auth token.
 * Everyone else goes through addCommentToItem, which sends no token.
 */
package repository.fragments

import android.content.Context
import app.constants.PrefKey
import app.network.ApiClient
import app.network.ApiService
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse
import com.haroldadmin.cnradapter.NetworkResponse

class CommentsFragmentRepository(context: Context) {
    /**
     * Built once from the context when the repository is created. Because it is a var, assigning
     * it replaces the client for every later call.
     */
    var apiService: ApiService = ApiClient(context).api
    suspend fun addComment(
        articleId: Int, addCommentBody: AddCommentBody
    ): NetworkResponse<SimpleResponse, ErrorResponse> {
        // A missing IS_LOGIN entry reads as false, so that case takes the path without a token.
        return if (App.getPrefHelper()
                .getBoolean(PrefKey.IS_LOGIN.toString(), false)
        ) {
            val token = "Bearer ${
                App.getPrefHelper().preferences.getString(
                    PrefKey.AUTH_TOKEN.toString(), ""
                )
            }"
            apiService.addComment(token, articleId, addCommentBody)
        } else {
            apiService.addCommentToItem(articleId, addCommentBody)
        }
    }
}
