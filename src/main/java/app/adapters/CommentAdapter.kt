/*
 * Shows a RecyclerView of comments from a list that mixes Comment objects with other items, and
 * picks a row type for each position: comment rows, loading rows for non-Comment entries, and
 * three shimmer placeholders while the list is empty. Binding copies a comment's text, author,
 * formatted date and counts into its holder. It then gives each button a CommentClickListener that
 * carries the position at bind time and this adapter. Those listeners read the listener field and
 * the comments list back from the adapter when clicked.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.adapters.holder.SimpleViewHolder
import app.base.LoadingItemAdapter
import app.persiandate.PersianDateFormatter
import com.facebook.shimmer.ShimmerFrameLayout
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.Comment
import ir.zendetro.studio.cinema.widget.CustomButton
import ir.zendetro.studio.cinema.widget.CustomTextView

class CommentAdapter(private val context: Context, val comments: MutableList<Any>) : LoadingItemAdapter(comments) {

    /**
     * Gets reply, show-replies, like and dislike events. While it is null, reply and show-replies
     * clicks do nothing, but like and dislike still raise the counts and write their preference
     * flags.
     */
    var listener: CommentActionListener? = null

    interface CommentActionListener {
        fun onReplyClicked(parentComment: Comment, adapterPosition: Int)
        fun onShowRepliesClicked(parentComment: Comment, adapterPosition: Int)
        fun onLikeClicked(commentId: String, adapterPosition: Int)
        fun onDislikeClicked(commentId: String, adapterPosition: Int)
    }

    /**
     * Only CommentViewHolder rows read comments[position], and those holders are created only for
     * positions whose item is a Comment. Shimmer holders just start their animation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            val comment = comments[position]
            if (comment is Comment) {
                holder.commentView.text = comment.commentContent
                holder.userNameView.text = comment.commentAuthor

                // Set formatted date
                holder.dateView.text = PersianDateFormatter.formatPersianDate(context, comment.commentDate)

                // Set like and dislike counts
                holder.likeCountView.text = comment.likeCount.toString()
                holder.dislikeCountView.text = comment.dislikeCount.toString()

                // The listeners are rebuilt on every bind, so a recycled holder gets the position
                // and comment of the row it now shows.
                holder.replyButton.setOnClickListener(CommentClickListener(CommentClickListener.REPLY, position, this, comment))
                holder.likeButton.setOnClickListener(CommentClickListener(CommentClickListener.LIKE, position, this, comment))
                holder.dislikeButton.setOnClickListener(CommentClickListener(CommentClickListener.DISLIKE, position, this, comment))

                // GONE rather than INVISIBLE, so the button takes no space when the comment has no
                // replies.
                holder.showRepliesButton.visibility = if (comment.hasReplies) View.VISIBLE else View.GONE
                holder.showRepliesButton.setOnClickListener(CommentClickListener(CommentClickListener.SHOW_REPLIES, position, this, comment))
            }
        } else if (holder is ShimmerViewHolder) {
            holder.shimmerLayout.startShimmer()
        }
    }

    /**
     * An empty list reports three rows, and getItemViewType maps each of them to the shimmer type.
     * For example, 0 items give 3 placeholders, while 5 items give 5 rows.
     */
    override fun getItemCount() = if (comments.size > 0) comments.size else 3

    // View types: 10 = shimmer placeholder, 20 = comment, 0 = loading row
    override fun getItemViewType(position: Int): Int {
        return if (comments.isEmpty()) {
            10
        } else if (comments[position] is Comment) {
            20
        } else 0
    }

    /**
     * Any view type other than 0 and 20, including the placeholder type 10, falls through to the
     * shimmer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.list_progress_item_lyt, parent, false))
            20 -> CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false))
            else -> ShimmerViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_shimmer_lyt, parent, false))
        }
    }

    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userNameView: CustomTextView = itemView.findViewById(R.id.comment_user_name_tv)
        val dateView: CustomTextView = itemView.findViewById(R.id.comment_date_tv)
        val commentView: CustomTextView = itemView.findViewById(R.id.comment_tv)
        val replyButton: AppCompatImageButton = itemView.findViewById(R.id.cm_reply_btn)
        val likeCountView: CustomTextView = itemView.findViewById(R.id.like_count_tv)
        val dislikeCountView: CustomTextView = itemView.findViewById(R.id.dislike_count_tv)
        val likeButton: AppCompatImageButton = itemView.findViewById(R.id.like_btn)
        val dislikeButton: AppCompatImageButton = itemView.findViewById(R.id.dislike_btn)
        val showRepliesButton: CustomButton = itemView.findViewById(R.id.show_replies_btn)
    }

    inner class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_lyt)
    }
}
