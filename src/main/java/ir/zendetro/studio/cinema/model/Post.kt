package ir.zendetro.studio.cinema.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b

data class Post(
    @b("actors")
    val actors: List<Actor>,
    @b("age_range")
    val ageRange: List<AgeRange>,
    @b("banner")
    val banner: String,
    @b("category")
    val category: List<Category>,
    @b("cinema_links")
    val cinemaLinks: CinemaLinks,
    @b("comment_count")
    val commentCount: String,
    @b("comment_status")
    val commentStatus: String,
    @b("country")
    val country: List<Country>,
    @b("director")
    val director: List<Any>,
    @b("en_title")
    val enTitle: String,
    @b("flex_download_film_links")
    val flexDownloadFilmLinks: List<Any>,
    @b("flex_download_series_links")
    val flexDownloadSeriesLinks: List<Any>,
    @b("genre")
    val genre: List<Genre>,
    @b("guid")
    val guid: String,
    @b("has_farsiDubbed")
    val hasFarsiDubbed: Boolean,
    @b("has_subtitle_fa")
    val hasSubtitleFa: Boolean,
    @b("id")
    val id: Int,
    @b("image")
    val image: String,
    @b("imdb_id")
    val imdbId: String,
    @b("imdb_ranking")
    val imdbRanking: String,
    @b("imdb_score")
    val imdbScore: List<ImdbScore>,
    @b("imdb_votes")
    val imdbVotes: String,
    @b("initial_release")
    val initialRelease: List<Any>,
    @b("language")
    val language: List<Language>,
    @b("metacritic")
    val metacritic: String,
    @b("online_stream_links")
    val onlineStreamLinks: List<StreamLink>?,
    @b("ping_status")
    val pingStatus: String,
    @b("post_author")
    val postAuthor: String,
    @b("post_content")
    val postContent: String,
    @b("post_date")
    val postDate: String,
    @b("post_date_gmt")
    val postDateGmt: String,
    @b("post_excerpt")
    val postExcerpt: String,
    @b("post_modified")
    val postModified: String,
    @b("post_modified_gmt")
    val postModifiedGmt: String,
    @b("post_name")
    val postName: String,
    @b("post_parent")
    val postParent: Int,
    @b("post_status")
    val postStatus: String,
    @b("post_title")
    val postTitle: String,
    @b("post_type")
    val postType: String,
    @b("quality_name")
    val qualityName: String,
    @b("series_week_day")
    val seriesWeekDay: String,
    @b("subtitle_lang")
    val subtitleLang: List<SubtitleLang>,
    @b("summary")
    val summary: String,
    @b("synopsis")
    val synopsis: String,
    @b("tags")
    val tags: List<Tag>,
    @b("thriller_link")
    val thrillerLink: String,
    @b("time_video")
    val timeVideo: List<TimeVideo>,
    @b("tv_channel")
    val tvChannel: String,
    @b("tv_show_status")
    val tvShowStatus: String,
    @b("years_of_broadcast")
    val yearsOfBroadcast: String,
    @b("view")
    val viewCount : String,
    @b("ratings_average")
    val rateAverage : String,
    @b("user_access")
    val userAccess : Boolean

):Serializable
