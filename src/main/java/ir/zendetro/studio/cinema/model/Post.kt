/*
 * Holds one post record as parsed from JSON by Gson, with each property bound to its snake_case
 * key through @SerializedName, so renaming a Kotlin property is safe but changing an annotation
 * string breaks parsing. Nested lists use their own model types. Director, initial-release and
 * flex download link lists are typed Any, so Gson fills them with generic maps, lists, strings or
 * doubles. Counts, scores, votes, rankings and averages arrive as strings and must be parsed
 * before any arithmetic.
 */
package ir.zendetro.studio.cinema.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Implements Serializable, so Java serialization of a Post works only if every nested model type
 * is also Serializable. Otherwise it throws NotSerializableException at runtime. Only
 * onlineStreamLinks is declared nullable. With no no-arg constructor, Gson builds instances
 * without running the Kotlin constructor, though. A missing or null key then leaves a non-null
 * property null, or false or 0 for the primitives. Reading such a property can fail far from the
 * parse site.
 */
data class Post(
    @SerializedName("actors")
    val actors: List<Actor>,
    @SerializedName("age_range")
    val ageRange: List<AgeRange>,
    @SerializedName("banner")
    val banner: String,
    @SerializedName("category")
    val category: List<Category>,
    @SerializedName("cinema_links")
    val cinemaLinks: CinemaLinks,
    @SerializedName("comment_count")
    val commentCount: String,
    @SerializedName("comment_status")
    val commentStatus: String,
    @SerializedName("country")
    val country: List<Country>,
    @SerializedName("director")
    val director: List<Any>,
    @SerializedName("en_title")
    val enTitle: String,
    @SerializedName("flex_download_film_links")
    val flexDownloadFilmLinks: List<Any>,
    @SerializedName("flex_download_series_links")
    val flexDownloadSeriesLinks: List<Any>,
    @SerializedName("genre")
    val genre: List<Genre>,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("has_farsiDubbed")
    val hasFarsiDubbed: Boolean,
    @SerializedName("has_subtitle_fa")
    val hasSubtitleFa: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("imdb_id")
    val imdbId: String,
    @SerializedName("imdb_ranking")
    val imdbRanking: String,
    @SerializedName("imdb_score")
    val imdbScore: List<ImdbScore>,
    @SerializedName("imdb_votes")
    val imdbVotes: String,
    @SerializedName("initial_release")
    val initialRelease: List<Any>,
    @SerializedName("language")
    val language: List<Language>,
    @SerializedName("metacritic")
    val metacritic: String,
    @SerializedName("online_stream_links")
    val onlineStreamLinks: List<StreamLink>?,
    @SerializedName("ping_status")
    val pingStatus: String,
    @SerializedName("post_author")
    val postAuthor: String,
    @SerializedName("post_content")
    val postContent: String,
    @SerializedName("post_date")
    val postDate: String,
    @SerializedName("post_date_gmt")
    val postDateGmt: String,
    @SerializedName("post_excerpt")
    val postExcerpt: String,
    @SerializedName("post_modified")
    val postModified: String,
    @SerializedName("post_modified_gmt")
    val postModifiedGmt: String,
    @SerializedName("post_name")
    val postName: String,
    @SerializedName("post_parent")
    val postParent: Int,
    @SerializedName("post_status")
    val postStatus: String,
    @SerializedName("post_title")
    val postTitle: String,
    @SerializedName("post_type")
    val postType: String,
    @SerializedName("quality_name")
    val qualityName: String,
    @SerializedName("series_week_day")
    val seriesWeekDay: String,
    @SerializedName("subtitle_lang")
    val subtitleLang: List<SubtitleLang>,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("synopsis")
    val synopsis: String,
    @SerializedName("tags")
    val tags: List<Tag>,
    @SerializedName("thriller_link")
    val thrillerLink: String,
    @SerializedName("time_video")
    val timeVideo: List<TimeVideo>,
    @SerializedName("tv_channel")
    val tvChannel: String,
    @SerializedName("tv_show_status")
    val tvShowStatus: String,
    @SerializedName("years_of_broadcast")
    val yearsOfBroadcast: String,
    @SerializedName("view")
    val viewCount : String,
    @SerializedName("ratings_average")
    val rateAverage : String,
    @SerializedName("user_access")
    val userAccess : Boolean

):Serializable
