/*
 * Builds and sends the request for a page of posts. fetchPosts turns the filter map's values into
 * a JSON array string using Gson with the FilterListToken type. It adds a Bearer token when the
 * stored login flag is set, and passes these together with order, search text and page to
 * ApiService.getPosts. Any exception, checked ones included, is rethrown unchanged through
 * rethrow.
 */
package app.base;

import com.haroldadmin.cnradapter.NetworkResponse;

import android.content.Context;

import com.google.gson.Gson;

import app.constants.PrefKey;
import app.network.ApiClient;
import app.network.ApiService;
import ir.zendetro.studio.cinema.App;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;

public class PostsRepository {
    public ApiService apiService;
    public PostsRepository(Context context) {
        super();
        ApiService apiService = (
                new ApiClient(context)).getApi();
        this.apiService = apiService;
    }

    /**
     * The Continuation parameter lets Kotlin callers use this as a suspend function; it returns
     * whatever getPosts returns for that continuation, either the response or the coroutine
     * suspension marker.
     */
    public final Object fetchPosts(GetPostsParams getPostsParams, Continuation<? super NetworkResponse<GetPostsResponse, ErrorResponse>> continuation) {
        try {
            // Only the map's values are sent; keys are dropped, and the order is that of the map's
            // values collection.
            Collection<?> filters = getPostsParams.getFilters().values();
            List filterValues = kotlin.collections.CollectionsKt.toList(filters);
            Type listType = (new FilterListToken()).getType();
            Gson filtersGson = new Gson();
            String jsonFilters = filtersGson.toJson(filterValues, listType);
            // Parsing into a JSONArray and calling toString re-emits the Gson output; malformed
            // JSON would throw JSONException, which the catch passes on.
            JSONArray jsonArray = new JSONArray(jsonFilters);
            String filtersJson = jsonArray.toString();
            String authToken;
            // With IS_LOGIN true and a stored token abc, the header becomes Bearer abc; a missing
            // token still yields Bearer with an empty value, and a logged-out user sends null.
            if (App.getPrefHelper().getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
                authToken = "Bearer " + App.getPrefHelper().getPreferences().getString(PrefKey.AUTH_TOKEN.toString(), "");
            } else {
                authToken = null;
            }

            ApiService apiService = this.apiService;
            String orderBy = getPostsParams.getOrderBy();
            String search = getPostsParams.getSearch();
            int page = getPostsParams.getPage();

            return apiService.getPosts(filtersJson, orderBy, search, page, authToken, continuation);
        } catch (Throwable thrown) {
            // rethrow never returns, so the throw keyword here only satisfies the compiler's need
            // for a return or throw.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
