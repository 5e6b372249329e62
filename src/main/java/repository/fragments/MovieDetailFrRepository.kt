/*
 * Adds comment posting and a favourite flag to PostsRepository. addComment calls the inherited
 * apiService and picks the endpoint by the stored login flag. A logged-in user's request carries
 * the saved auth token as a bearer header.
 */
package repository.fragments

import android.content.Context
import app.base.PostsRepository
import app.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse
import androidx.lifecycle.MutableLiveData
import com.haroldadmin.cnradapter.NetworkResponse

class MovieDetailFrRepository(context: Context) : PostsRepository(context) {
    /**
     * Public and mutable, so callers can both observe it and change it.
     */
    val favoriteState = MutableLiveData<Boolean>()
    suspend fun addComment(articleId: Int, addCommentBody: AddCommentBody)
            : NetworkResponse<SimpleResponse, ErrorResponse> {
        // IS_LOGIN defaults to false, so a user with no saved flag posts through addCommentToItem
        // without a token.
        return if (App.getPrefHelper()
                .getBoolean(PrefKey.IS_LOGIN.toString(), false)
        )
            apiService.addComment(
                "Bearer ${
                    App.getPrefHelper().preferences.getString(
                        PrefKey.AUTH_TOKEN.toString(), ""
                    )
                }", articleId, addCommentBody
            )
        else
            apiService.addCommentToItem(articleId, addCommentBody)
    }

    /**
     * Seeds the favourite state with false so observers see a defined value before any request
     * starts.
     */
    init {
        // setValue, unlike postValue, stores the value at once, before construction ends. LiveData
        // allows setValue only on the main thread, so this repository must be created there.
        favoriteState.setValue(false)
    }
}
