/*
 * One comment as the comments endpoint sends it, with Gson mapping each field from its
 * SerializedName key; being Serializable, it can be put into a Bundle or Intent.
 */
package ir.zendetro.studio.cinema.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * likeCount and dislikeCount are the only var fields, so they can change after parsing; isChild
 * arrives as a String, not a Boolean.
 */
data class Comment(
    @SerializedName("comment_ID") val commentID: String,
    @SerializedName("comment_author") val commentAuthor: String,
    @SerializedName("comment_date") val commentDate: String,
    @SerializedName("comment_content") val commentContent: String,
    @SerializedName("like") var likeCount: Int,
    @SerializedName("dislike") var dislikeCount: Int,
    @SerializedName("has_replies") val hasReplies: Boolean,
    @SerializedName("is_child") val isChild: String
) : Serializable
