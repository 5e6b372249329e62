package app.adapters

import android.view.View
import app.constants.PrefKey
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.model.Comment

/**
 * The type field must be one of the companion constants. The position is the adapter index at bind
 * time and is only handed on to the listener; the count and the refresh follow the item.
 */
class CommentClickListener(private val type: Int, private val position: Int, private val adapter: CommentAdapter, private val item: Any) : View.OnClickListener {

    companion object {
        const val REPLY = 0
        const val LIKE = 1
        const val DISLIKE = 2
        const val SHOW_REPLIES = 3
    }

    override fun onClick(view: View) {
        val likeKey = PrefKey.COMMENT_LIKE
        val dislikeKey = PrefKey.COMMENT_DISLIKE
        when (type) {
            REPLY -> {
                adapter.listener?.onReplyClicked(item as Comment, position)
            }
            SHOW_REPLIES -> {
                adapter.listener?.onShowRepliesClicked(item as Comment, position)
            }
            LIKE -> {
                val commentId = (item as Comment).commentID
                // A comment takes at most one reaction from this device. A stored like flag or
                // dislike flag under commentID plus its key blocks any further like or dislike.
                if (!App.getPrefHelper().getBoolean(commentId + likeKey, false) &&
                    !App.getPrefHelper().getBoolean(commentId + dislikeKey, false)) {

                    // The flag is saved before the count changes and before the listener is told.
                    // A second tap therefore stops at the check above, even if the listener call
                    // fails.
                    App.getPrefHelper().setBoolean(true, commentId + likeKey)

                    // This counts the captured item and refreshes the row that holds it now, which
                    // differs from the captured position once the list has shifted since the bind.
                    val comment = item as Comment
                    comment.likeCount++
                    adapter.notifyItemChanged(adapter.comments.indexOf(comment))


                    adapter.listener?.onLikeClicked(commentId, position)
                }

            }
            DISLIKE -> {
                val commentId = (item as Comment).commentID
                // This uses the same one-reaction rule as LIKE, so a disliked comment cannot be
                // liked afterwards.
                if (!App.getPrefHelper().getBoolean(commentId + likeKey, false) &&
                    !App.getPrefHelper().getBoolean(commentId + dislikeKey, false)) {

                    App.getPrefHelper().setBoolean(true, commentId + dislikeKey)

                    val comment = item as Comment
                    comment.dislikeCount++
                    adapter.notifyItemChanged(adapter.comments.indexOf(comment))

                    adapter.listener?.onDislikeClicked(commentId, position)
                }

            }
            else -> throw NullPointerException()
        }
    }
}
