/*
 * Declares the backend's REST endpoints as a Retrofit interface, and ApiClient turns it into a
 * working proxy. Each call runs through OkHttp, Gson maps the JSON body to the declared model, and
 * NetworkResponseAdapterFactory wraps the outcome for the suspending caller. The endpoints fall
 * into parameterless lookup lists, calls that send an Authorization header for the signed-in user,
 * and comment calls.
 */
package app.network;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ir.zendetro.studio.cinema.model.AgeRange;
import ir.zendetro.studio.cinema.model.AppOptions;
import ir.zendetro.studio.cinema.model.Category;
import ir.zendetro.studio.cinema.model.Country;
import ir.zendetro.studio.cinema.model.ExternalPages;
import ir.zendetro.studio.cinema.model.Genre;
import ir.zendetro.studio.cinema.model.HomeSetting;
import ir.zendetro.studio.cinema.model.ImdbScore;
import ir.zendetro.studio.cinema.model.InitialRelease;
import ir.zendetro.studio.cinema.model.ProfileData;
import ir.zendetro.studio.cinema.model.Slider;
import ir.zendetro.studio.cinema.model.SubscriptionPlan;
import ir.zendetro.studio.cinema.model.SubtitleLang;
import ir.zendetro.studio.cinema.model.TimeVideo;
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody;
import ir.zendetro.studio.cinema.network.networkModels.AuthResponse;
import ir.zendetro.studio.cinema.network.networkModels.ChangePassParams;
import ir.zendetro.studio.cinema.network.networkModels.CheckoutParams;
import ir.zendetro.studio.cinema.network.networkModels.CheckoutResponse;
import ir.zendetro.studio.cinema.network.networkModels.CommentActionBody;
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetCommentsResponse;
import ir.zendetro.studio.cinema.network.networkModels.GetPostsResponse;
import ir.zendetro.studio.cinema.network.networkModels.LoginData;
import ir.zendetro.studio.cinema.network.networkModels.RegisterData;
import ir.zendetro.studio.cinema.network.networkModels.ResetPassParams;
import ir.zendetro.studio.cinema.network.networkModels.SimpleResponse;
import ir.zendetro.studio.cinema.network.networkModels.UpdateData;
import ir.zendetro.studio.cinema.network.networkModels.UpdateProfileBody;

import java.util.List;

import kotlin.coroutines.Continuation;
import com.haroldadmin.cnradapter.NetworkResponse;

/**
 * Endpoint paths are relative to the base URL ending in wp-json/v1/zendetro/, so none may start with
 * "/" or the prefix would be dropped. Each method is a suspend call: the last parameter is the
 * continuation and the result is a success body or an ErrorResponse.
 */
public interface ApiService {
    /**
     * The lookup endpoints take only the continuation, and their body is a JSON array that Gson
     * maps element by element into the list type.
     */
    @GET("age-range")
    Object getAgeRanges(Continuation<? super NetworkResponse<? extends List<AgeRange>, ErrorResponse>> continuation);

    @GET("app/options")
    Object getAppOptions(Continuation<? super NetworkResponse<AppOptions, ErrorResponse>> continuation);

    @GET("categories")
    Object getCategories(Continuation<? super NetworkResponse<? extends List<Category>, ErrorResponse>> continuation);

    @GET("countries")
    Object getCountries(Continuation<? super NetworkResponse<? extends List<Country>, ErrorResponse>> continuation);

    @GET("pages")
    Object getPages(Continuation<? super NetworkResponse<ExternalPages, ErrorResponse>> continuation);

    /**
     * The Authorization value is sent exactly as given, so any scheme prefix is the caller's to
     * add.
     */
    @POST("subscription/checkout")
    Object checkout(@Header("Authorization") String authorization, @Body CheckoutParams checkoutParams, Continuation<? super NetworkResponse<CheckoutResponse, ErrorResponse>> continuation);

    /**
     * One favorites resource under three verbs: this GET puts the id in the path, while the POST
     * and DELETE below send it as a query, e.g. id 42 gives favorites/42 here but favorites?id=42
     * for add and remove.
     */
    @GET("favorites/{id}")
    Object getFavorite(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);

    @GET("genre")
    Object getGenres(Continuation<? super NetworkResponse<? extends List<Genre>, ErrorResponse>> continuation);

    @GET("home-settings")
    Object getHomeSettings(Continuation<? super NetworkResponse<? extends List<HomeSetting>, ErrorResponse>> continuation);

    @GET("home/sliders")
    Object getHomeSliders(Continuation<? super NetworkResponse<? extends List<Slider>, ErrorResponse>> continuation);

    @GET("imdb-rate")
    Object getImdbRates(Continuation<? super NetworkResponse<? extends List<ImdbScore>, ErrorResponse>> continuation);

    @GET("last-versions")
    Object getLastVersions(Continuation<? super NetworkResponse<UpdateData, ErrorResponse>> continuation);

    /**
     * Retrofit leaves out a query parameter or header whose value is null, and sends page every
     * time because it is a primitive int. For example, null filters, orderBy "date", null search
     * and page 2 request posts?orderby=date&page=2, without Authorization when that is null.
     */
    @GET("posts")
    Object getPosts(@Query("filters") String filters, @Query("orderby") String orderBy, @Query("search") String search, @Query("page") int page, @Header("Authorization") String authorization, Continuation<? super NetworkResponse<GetPostsResponse, ErrorResponse>> continuation);

    /**
     * GET reads the profile, and updateProfile below POSTs to the same path; both map the reply to
     * ProfileData.
     */
    @GET("profile")
    Object getProfile(@Header("Authorization") String authorization, Continuation<? super NetworkResponse<ProfileData, ErrorResponse>> continuation);

    @GET("release-dates")
    Object getReleaseDates(Continuation<? super NetworkResponse<? extends List<InitialRelease>, ErrorResponse>> continuation);

    /**
     * Paged like getPosts and decoded into the same GetPostsResponse, so both lists can share
     * handling code.
     */
    @GET("favorites")
    Object getFavorites(@Header("Authorization") String authorization, @Query("page") int page, Continuation<? super NetworkResponse<GetPostsResponse, ErrorResponse>> continuation);

    @GET("subscription/levels")
    Object getSubscriptionLevels(Continuation<? super NetworkResponse<? extends List<SubscriptionPlan>, ErrorResponse>> continuation);

    @GET("subtitles")
    Object getSubtitles(Continuation<? super NetworkResponse<? extends List<SubtitleLang>, ErrorResponse>> continuation);

    @GET("video-time")
    Object getVideoTime(Continuation<? super NetworkResponse<? extends List<TimeVideo>, ErrorResponse>> continuation);

    @DELETE("favorites")
    Object removeFavorite(@Header("Authorization") String authorization, @Query("id") int id, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);

    /**
     * All four arguments are ints, so each is always sent, e.g. (7, 1, 10, 0) requests
     * comments/7?page=1&per_page=10&parent_id=0.
     */
    @GET("comments/{id}")
    Object getComments(@Path("id") int id, @Query("page") int page, @Query("per_page") int perPage, @Query("parent_id") int parentId, Continuation<? super NetworkResponse<GetCommentsResponse, ErrorResponse>> continuation);

    @POST("favorites")
    Object addFavorite(@Header("Authorization") String authorization, @Query("id") int id, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);

    /**
     * Registration and login (POST token) both decode into AuthResponse and send no Authorization
     * header.
     */
    @POST("user/register")
    Object registerUser(@Body RegisterData registerData, Continuation<? super NetworkResponse<AuthResponse, ErrorResponse>> continuation);

    /**
     * The authenticated call posts ChangePassParams to reset-password, while lostPassword posts
     * ResetPassParams to lost-password with no header. Keep each body paired with its own path.
     */
    @POST("reset-password")
    Object resetPassword(@Header("Authorization") String authorization, @Body ChangePassParams changePassParams, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);

    @POST("token")
    Object loginUser(@Body LoginData loginData, Continuation<? super NetworkResponse<AuthResponse, ErrorResponse>> continuation);

    @POST("lost-password")
    Object lostPassword(@Body ResetPassParams resetPassParams, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);

    @POST("profile")
    Object updateProfile(@Header("Authorization") String authorization, @Body UpdateProfileBody updateProfileBody, Continuation<? super NetworkResponse<ProfileData, ErrorResponse>> continuation);

    /**
     * Sends no path id and no header, so everything the server needs must be in CommentActionBody.
     */
    @POST("comment")
    Object commentAction(@Body CommentActionBody commentActionBody, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);

    /**
     * addComment and addCommentToItem hit the same POST comments/{id} with the same body and
     * differ only in whether the Authorization header is sent.
     */
    @POST("comments/{id}")
    Object addComment(@Header("Authorization") String authorization, @Path("id") int id, @Body AddCommentBody addCommentBody, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);

    @POST("comments/{id}")
    Object addCommentToItem(@Path("id") int id, @Body AddCommentBody addCommentBody, Continuation<? super NetworkResponse<? extends SimpleResponse, ErrorResponse>> continuation);
}
