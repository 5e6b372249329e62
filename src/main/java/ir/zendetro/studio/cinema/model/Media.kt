/*
 * Media parts of a post as the API sends them: slider images with an optional linked post, online
 * streams, downloadable films, and a series' season, episode and link tree. Each is Serializable,
 * since Java serialization of a containing object needs every field's type to be.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Image(@SerializedName("url") val url: String) : Serializable

/**
 * video is null when the slide links to no post.
 */
data class Slider(
    @SerializedName("image") val image: Image,
    @SerializedName("video") val video: Post?
) : Serializable

/** One online stream of a post: the video, its quality label and its SRT subtitle. */
data class StreamLink(
    @SerializedName("url") val url: String,
    @SerializedName("quality") val quality: String,
    @SerializedName("url_subtitle") val urlSubtitle: String?
) : Serializable

data class Film(
    @SerializedName("link") val link: String,
    @SerializedName("quality") val quality: String
) : Serializable

/**
 * episodeCount is a separate server value; nothing here ties it to the size of episode.
 */
data class Season(
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String,
    @SerializedName("episode") val episode: List<Episode>,
    @SerializedName("episode_count") val episodeCount: Int
) : Serializable

data class Episode(
    @SerializedName("name") val name: String,
    @SerializedName("links") val links: List<Link>
) : Serializable

/**
 * subtitle is non-null in the Kotlin type, yet Gson can still leave it null when the key is
 * missing.
 */
data class Link(
    @SerializedName("link") val link: String,
    @SerializedName("quality") val quality: String,
    @SerializedName("subtitle") val subtitle: String
) : Serializable
