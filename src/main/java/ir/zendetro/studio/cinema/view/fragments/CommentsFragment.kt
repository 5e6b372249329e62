/*
 * Shows a paged list of comments for a movie post, either top-level comments or the replies under
 * one parent comment, and lets the user react to comments or add new ones. onCreateView reads the
 * "movie" and "parent" arguments, wires the adapter and a pagination scroll listener, and starts
 * the first page load when nothing is loaded yet. loadComments observes the view model's result,
 * appends each page to the list the adapter shares, and tracks currentPage and totalPages, while
 * isLoading keeps onLoadMore from starting a second request. Reactions and new comments also go
 * through the view model, and the add-comment sheet is kept in bottomSheetDialog and exposed by
 * getBottomSheet until it is dismissed. Opening a comment's replies navigates to another instance
 * of this fragment with that comment as its parent.
 */
package ir.zendetro.studio.cinema.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.constants.MessageType
import app.constants.PrefKey
import app.constants.ReactionType
import app.listeners.OnLoadMoreListener
import app.listeners.PaginationScrollListener
import app.adapters.CommentAdapter
import app.base.BaseFragment
import app.cinema.view.callbacks.AddCommentResultObserver
import app.base.showSnackBar
import app.viewmodel.coroutines.addComment
import app.viewmodel.coroutines.getComments
import app.viewmodel.coroutines.submitCommentAction
import app.persiandate.PersianDateFormatter
import app.viewmodel.coroutines.CommentsViewModel
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.Comment
import ir.zendetro.studio.cinema.model.CommentActionResponse
import ir.zendetro.studio.cinema.model.Post
import ir.zendetro.studio.cinema.model.RequestStatus as Status
import ir.zendetro.studio.cinema.network.networkModels.AddCommentBody
import ir.zendetro.studio.cinema.network.networkModels.CommentActionBody
import ir.zendetro.studio.cinema.network.networkModels.ErrorResponse
import ir.zendetro.studio.cinema.network.networkModels.GetCommentsResponse
import ir.zendetro.studio.cinema.widget.CustomEditText
import ir.zendetro.studio.cinema.widget.CustomTextView

class CommentsFragment : BaseFragment(), OnLoadMoreListener,
    CommentAdapter.CommentActionListener {

    /**
     * Assigned in onCreateView; loadComments and its observers find views through it, so they must
     * not run before the view is created.
     */
    private lateinit var rootView: View
    private var commentsAdapter: CommentAdapter? = null
    /**
     * True from the start of a page request until its SUCCESS or ERROR result arrives.
     */
    private var isLoading = false

    /**
     * Null selects top-level mode; otherwise the list shows replies to this comment and a header
     * shows the comment itself.
     */
    private var parentComment: Comment? = null

    private lateinit var movie: Post

    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Returns the open add-comment sheet, or null once it has been dismissed.
     */
    override fun getBottomSheet() = bottomSheetDialog
    private val viewModel: CommentsViewModel by viewModels()
    /**
     * The adapter receives this same list instance, so appending here and calling
     * notifyDataSetChanged shows new rows; because it is held by the fragment rather than the
     * view, a recreated view reuses loaded comments.
     */
    private var comments = mutableListOf<Any>()
    /**
     * Pages are 1-based: the initial load requests page 1, and totalPages is replaced by each
     * non-empty response.
     */
    private var totalPages = 1
    private var currentPage = 1

    companion object {
        // Parent id used when loading top-level comments
        const val DEFAULT_PARENT_ID = 0
    }

    override fun clearViewCache() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_comments, container, false)
        // "movie" is required, since casting a missing value to the non-null Post type throws;
        // "parent" is optional.
        movie = arguments?.getSerializable("movie") as Post
        parentComment = arguments?.getSerializable("parent") as Comment?

        rootView.findViewById<CustomTextView>(R.id.toolbar_title).text =
            getString(R.string.movie_comments_title, movie.postTitle)

        // Shares the comments list with the adapter rather than copying it.
        commentsAdapter = CommentAdapter(requireContext(), comments)
        val commentsRV = rootView.findViewById<RecyclerView>(R.id.comments_rv)
        commentsRV.adapter = commentsAdapter

        if (parentComment != null) {
            rootView.findViewById<CustomTextView>(R.id.parent_username).text =
                parentComment!!.commentAuthor
            rootView.findViewById<CustomTextView>(R.id.parent_cm_date).text =
                PersianDateFormatter.formatPersianDate(requireContext(), parentComment!!.commentDate)
            rootView.findViewById<CustomTextView>(R.id.parent_cm_content).text =
                parentComment!!.commentContent

        } else {
            rootView.findViewById<ConstraintLayout>(R.id.parent_cm_lyt).visibility = View.GONE
        }

        rootView.findViewById<ImageButton>(R.id.bar_back_btn).setOnClickListener {
            findNavController().navigateUp()
        }
        rootView.findViewById<ImageButton>(R.id.bar_menu_btn).setOnClickListener {
            openNavigationDrawer()
        }
        rootView.findViewById<FloatingActionButton>(R.id.add_comment_btn).setOnClickListener {
            showAddCommentSheet(null)
        }

        // This fragment is passed as the listener, so onLoadMore is where scroll-driven page
        // requests start.
        commentsRV?.addOnScrollListener(
            PaginationScrollListener(
                this
            )
        )
        commentsAdapter?.listener = this

        // Skips the request when comments already hold data, for example after the view is
        // recreated.
        if (comments.size <= 0)
            loadComments(true)

        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onLoadMore() {
        // With totalPages 3, currentPage 3 fails the guard and nothing is requested; currentPage 2
        // passes and page 3 is loaded.
        if (!isLoading && currentPage < totalPages) {
            commentsAdapter?.addLoading()
            loadComments(false)
        }
    }

    private fun loadComments(isInitialLoad: Boolean) {
        // Set before the request so that scroll events arriving while it is in flight are ignored
        // by onLoadMore.
        isLoading = true
        // Undoes the GONE state that an earlier empty first load may have set.
        rootView.findViewById<RecyclerView>(R.id.comments_rv).visibility = View.VISIBLE
        if (!isInitialLoad) {
            // Moves to the next page before the request, e.g. from 1 to 2; the ERROR branch steps
            // it back.
            currentPage += 1
            // A footer row is added here and removed in the SUCCESS or ERROR branch; onLoadMore
            // also adds one before calling, and addLoading keeps at most one, so each reply
            // removes the only footer.
            commentsAdapter?.addLoading()
        }
        // Replies are fetched with the parent comment's numeric id; top-level comments use
        // DEFAULT_PARENT_ID.
        val parentId = if (parentComment != null) {
            parentComment!!.commentID.toInt()
        } else {
            DEFAULT_PARENT_ID
        }

        // Each call observes a fresh result tied to viewLifecycleOwner, so the observer goes away
        // when the view is destroyed.
        viewModel.getComments(
            movie.id,
            currentPage,
            parentId
        ).observe(
            viewLifecycleOwner,
            {
                // Any status other than SUCCESS or ERROR is ignored here.
                when (it.status) {
                    Status.SUCCESS -> {
                        isLoading = false
                        val response = it.data as GetCommentsResponse
                        // An empty page leaves totalPages unchanged, so onLoadMore keeps the
                        // last known bound instead of resetting it.
                        if (response.comments.isNotEmpty()) {
                            comments.addAll(response.comments)
                            commentsAdapter?.notifyDataSetChanged()
                            totalPages = response.totalPages
                        }
                        // The empty-state text is only shown after a first load that leaves the
                        // list empty; a later empty page keeps the existing rows.
                        if (isInitialLoad && comments.size <= 0) {
                            rootView.findViewById<CustomTextView>(R.id.no_comment_found)
                                .visibility = View.VISIBLE
                            rootView.findViewById<RecyclerView>(R.id.comments_rv).visibility =
                                View.GONE
                        } else {
                            rootView.findViewById<CustomTextView>(R.id.no_comment_found)
                                .visibility = View.GONE
                        }
                        // The initial load adds no footer row, so only later pages remove one.
                        if (!isInitialLoad)
                            commentsAdapter?.removeLoading()
                    }
                    Status.ERROR -> {
                        isLoading = false
                        // On ERROR the result data is expected to be an ErrorResponse, whose
                        // message is shown to the user.
                        showSnackBar((it.data as ErrorResponse).message)
                        if (!isInitialLoad) {
                            commentsAdapter?.removeLoading()
                            // The failed page is asked for again on the next scroll.
                            currentPage -= 1
                        }
                    }
                }
            }
        )
    }

    /**
     * Likes and dislikes share submitReaction, which differs only in the action string it sends.
     */
    override fun onLikeClicked(commentId: String, position: Int) {
        submitReaction(commentId, ReactionType.LIKE, position)
    }

    override fun onReplyClicked(comment: Comment, position: Int) {
        showAddCommentSheet(comment)
    }

    /**
     * Opens a new instance of this screen for the same movie, with the tapped comment as parent,
     * so its replies are listed there.
     */
    override fun onShowRepliesClicked(comment: Comment, position: Int) {
        val data = Bundle()
        data.putSerializable("movie", movie)
        data.putSerializable("parent", comment)
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_global_commentsFragment, data)
    }

    override fun onDislikeClicked(commentId: String, position: Int) {
        submitReaction(commentId, ReactionType.DISLIKE, position)
    }

    /**
     * Any type other than LIKE is sent as "dislike"; the adapter position is passed to the view
     * model with the body.
     */
    private fun submitReaction(commentId: String, type: ReactionType, position: Int) {
        val liked = type == ReactionType.LIKE
        viewModel.submitCommentAction(
            CommentActionBody(
                commentId,
                if (liked) "like" else "dislike"
            ), position
        ).observe(viewLifecycleOwner, CommentActionObserver)
    }

    /**
     * A single shared observer instance is used for every reaction request.
     */
    object CommentActionObserver : Observer<CommentActionResponse> {
        override fun onChanged(response: CommentActionResponse?) {
            // The reaction result is not used
        }
    }

    private fun showAddCommentSheet(comment: Comment?) {
        val view = layoutInflater.inflate(R.layout.sheet_add_comment, null)
        val nameInput: CustomEditText = view.findViewById(R.id.name_et)
        val emailInput: CustomEditText = view.findViewById(R.id.email_et)
        val contentInput: CustomEditText = view.findViewById(R.id.comment_content_et)
        val nameInputLyt: View = view.findViewById(R.id.name_input_lyt)
        val emailInputLyt: View = view.findViewById(R.id.email_input_lyt)
        val addCmBtn: View = view.findViewById(R.id.add_cm_btn)
        val addCmBtnTitle: View = view.findViewById(R.id.add_cm_btn_title)
        val addCmProgress: View = view.findViewById(R.id.add_cm_progress)
        val replyLyt: View = view.findViewById(R.id.reply_lyt)
        val replyUsername: CustomTextView = view.findViewById(R.id.comment_user_name_tv)
        val replyDate: CustomTextView = view.findViewById(R.id.comment_date_tv)
        val replyContent: CustomTextView = view.findViewById(R.id.reply_content)

        // Logged-in users skip the name and email fields, and the click handler then only needs
        // the content.
        if (App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
            nameInputLyt.visibility = View.GONE
            emailInputLyt.visibility = View.GONE
        }

        // A non-null comment means this sheet is a reply, so the replied comment is previewed
        // above the form.
        if (comment != null) {
            replyLyt.visibility = View.VISIBLE
            replyContent.text = comment.commentContent
            replyDate.text = PersianDateFormatter.formatPersianDate(requireContext(), comment.commentDate)
            replyUsername.text = comment.commentAuthor
        } else {
            replyLyt.visibility = View.GONE
        }

        addCmBtn.setOnClickListener {
            // A null body means nothing is sent; guests must fill name, email and content, and the
            // first empty field shows the same warning.
            val body: AddCommentBody? = if (App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString(), false)) {
                if (contentInput.text.toString().isNotEmpty())
                    AddCommentBody(contentInput.text.toString())
                else null
            } else {
                if (nameInput.text.toString().isNotEmpty()) {
                    if (emailInput.text.toString().isNotEmpty()) {
                        if (contentInput.text.toString().isNotEmpty()) {
                            AddCommentBody(
                                contentInput.text.toString(),
                                nameInput.text.toString(),
                                emailInput.text.toString()
                            )
                        } else {
                            showSnackBar(getString(R.string.fillAllFieldsWarn), type = MessageType.INFO)
                            null
                        }
                    } else {
                        showSnackBar(getString(R.string.fillAllFieldsWarn), type = MessageType.INFO)
                        null
                    }
                } else {
                    showSnackBar(getString(R.string.fillAllFieldsWarn), type = MessageType.INFO)
                    null
                }
            }

            // Swaps the button title for a progress view while the request runs.
            if (body != null) {
                addCmBtnTitle.visibility = View.GONE
                addCmProgress.visibility = View.VISIBLE
                if (comment != null)
                    // The reply target is carried in the body's parentId, while the first argument
                    // of addComment stays DEFAULT_PARENT_ID.
                    body.parentId = comment.commentID.toInt()
                viewModel.addComment(
                    DEFAULT_PARENT_ID, movie.id, body
                )
                    .observe(viewLifecycleOwner,
                        AddCommentResultObserver<Any>(
                            this
                        )
                    )
            }
        }

        // Each call builds a new dialog and replaces the stored reference.
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        // Clearing the reference on dismiss makes getBottomSheet return null once the sheet is
        // closed.
        bottomSheetDialog?.setOnDismissListener { bottomSheetDialog = null }

        val mBehavior: BottomSheetBehavior<FrameLayout>? = bottomSheetDialog?.behavior
        // Opening fully expanded shows the whole form at once, including the reply preview when
        // there is one.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
