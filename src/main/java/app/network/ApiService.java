package app.network;

import app.network.annotation.a;
import app.network.annotation.b;
import app.network.annotation.f;
import app.network.annotation.i;
import app.network.annotation.o;
import app.network.annotation.s_2;
import app.network.annotation.t_2;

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

import y.k.d;

/**
 * Endpoint paths are relative to the base URL ending in wp-json/v1/zendetro/, so none may start with
 * "/" or the prefix would be dropped. Each method is a suspend call: the last parameter is the
 * continuation and the result is a success body or an ErrorResponse.
 */
public interface ApiService {
    @f("age-range")
    Object getAgeRanges(d<? super w.e.a.d<? extends List<AgeRange>, ErrorResponse>> continuation);

    @f("app/options")
    Object getAppOptions(d<? super w.e.a.d<AppOptions, ErrorResponse>> continuation);

    @f("categories")
    Object getCategories(d<? super w.e.a.d<? extends List<Category>, ErrorResponse>> continuation);

    @f("countries")
    Object getCountries(d<? super w.e.a.d<? extends List<Country>, ErrorResponse>> continuation);

    @f("pages")
    Object getPages(d<? super w.e.a.d<ExternalPages, ErrorResponse>> continuation);

    /**
     * Authorization is sent as a raw header value; callers supply the full string including any
     * scheme prefix.
     */
    @o("subscription/checkout")
    Object checkout(@i("Authorization") String authorization, @a CheckoutParams checkoutParams, d<? super w.e.a.d<CheckoutResponse, ErrorResponse>> continuation);

    /**
     * Path placeholder {id} must match the annotated parameter name exactly or request creation
     * fails.
     */
    @f("favorites/{id}")
    Object getFavorite(@i("Authorization") String authorization, @s_2("id") int id, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);

    @f("genre")
    Object getGenres(d<? super w.e.a.d<? extends List<Genre>, ErrorResponse>> continuation);

    @f("home-settings")
    Object getHomeSettings(d<? super w.e.a.d<? extends List<HomeSetting>, ErrorResponse>> continuation);

    @f("home/sliders")
    Object getHomeSliders(d<? super w.e.a.d<? extends List<Slider>, ErrorResponse>> continuation);

    @f("imdb-rate")
    Object getImdbRates(d<? super w.e.a.d<? extends List<ImdbScore>, ErrorResponse>> continuation);

    @f("last-versions")
    Object getLastVersions(d<? super w.e.a.d<UpdateData, ErrorResponse>> continuation);

    /**
     * All query values are sent as given; an empty string still produces an empty query parameter.
     * Page is an int, so it is always sent.
     */
    @f("posts")
    Object getPosts(@t_2("filters") String filters, @t_2("orderby") String orderBy, @t_2("search") String search, @t_2("page") int page, @i("Authorization") String authorization, d<? super w.e.a.d<GetPostsResponse, ErrorResponse>> continuation);

    @f("profile")
    Object getProfile(@i("Authorization") String authorization, d<? super w.e.a.d<ProfileData, ErrorResponse>> continuation);

    @f("release-dates")
    Object getReleaseDates(d<? super w.e.a.d<? extends List<InitialRelease>, ErrorResponse>> continuation);

    @f("favorites")
    Object getFavorites(@i("Authorization") String authorization, @t_2("page") int page, d<? super w.e.a.d<GetPostsResponse, ErrorResponse>> continuation);

    @f("subscription/levels")
    Object getSubscriptionLevels(d<? super w.e.a.d<? extends List<SubscriptionPlan>, ErrorResponse>> continuation);

    @f("subtitles")
    Object getSubtitles(d<? super w.e.a.d<? extends List<SubtitleLang>, ErrorResponse>> continuation);

    @f("video-time")
    Object getVideoTime(d<? super w.e.a.d<? extends List<TimeVideo>, ErrorResponse>> continuation);

    /**
     * Removal passes the id as a query parameter, unlike getFavorite, which puts it in the path.
     */
    @b("favorites")
    Object removeFavorite(@i("Authorization") String authorization, @t_2("id") int id, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);

    /**
     * Paging and parent_id are always sent; callers pick the value meaning top-level comments.
     */
    @f("comments/{id}")
    Object getComments(@s_2("id") int id, @t_2("page") int page, @t_2("per_page") int perPage, @t_2("parent_id") int parentId, d<? super w.e.a.d<GetCommentsResponse, ErrorResponse>> continuation);

    @o("favorites")
    Object addFavorite(@i("Authorization") String authorization, @t_2("id") int id, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);

    @o("user/register")
    Object registerUser(@a RegisterData registerData, d<? super w.e.a.d<AuthResponse, ErrorResponse>> continuation);

    @o("reset-password")
    Object resetPassword(@i("Authorization") String authorization, @a ChangePassParams changePassParams, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);

    /**
     * Login and register carry no Authorization header; they return the AuthResponse whose token
     * later calls send.
     */
    @o("token")
    Object loginUser(@a LoginData loginData, d<? super w.e.a.d<AuthResponse, ErrorResponse>> continuation);

    @o("lost-password")
    Object lostPassword(@a ResetPassParams resetPassParams, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);

    @o("profile")
    Object updateProfile(@i("Authorization") String authorization, @a UpdateProfileBody updateProfileBody, d<? super w.e.a.d<ProfileData, ErrorResponse>> continuation);

    @o("comment")
    Object postComment(@a CommentActionBody commentActionBody, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);

    /**
     * Same path as addCommentToItem; the only difference is the Authorization header, which
     * chooses a signed-in or anonymous comment.
     */
    @o("comments/{id}")
    Object addComment(@i("Authorization") String authorization, @s_2("id") int id, @a AddCommentBody addCommentBody, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);

    @o("comments/{id}")
    Object addCommentToItem(@s_2("id") int id, @a AddCommentBody addCommentBody, d<? super w.e.a.d<? extends SimpleResponse, ErrorResponse>> continuation);
}
