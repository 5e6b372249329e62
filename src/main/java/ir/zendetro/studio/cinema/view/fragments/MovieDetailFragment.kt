package ir.zendetro.studio.cinema.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import app.constants.PrefKey
import app.constants.VoteType
import app.viewmodel.coroutines.MovieDetailViewModel
import app.adapters.CastAdapter
import app.adapters.CommentAdapter
import app.adapters.DownloadAdapter
import app.adapters.MovieRowAdapter
import app.adapters.SeasonAdapter
import app.base.BaseFragment
import app.persiandate.AppUtils
import app.persiandate.PersianDateFormatter
import ir.zendetro.studio.cinema.App
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.Comment
import ir.zendetro.studio.cinema.model.Post
import ir.zendetro.studio.cinema.network.networkModels.CommentActionBody
import ir.zendetro.studio.cinema.widget.CustomButton
import ir.zendetro.studio.cinema.widget.CustomEditText
import ir.zendetro.studio.cinema.widget.CustomTextView

class MovieDetailFragment : BaseFragment() {
    override fun setupViews() {}

    private val viewModel: MovieDetailViewModel by viewModels()
    private var movie: Post? = null
    private lateinit var rootView: View
    private var relatedMoviesAdapter: MovieRowAdapter? = null
    private var commentsAdapter: CommentAdapter? = null
    private var downloadAdapter: DownloadAdapter? = null
    private var seasonsAdapter: SeasonAdapter? = null
    private lateinit var relatedMovies: MutableList<Any>
    private lateinit var comments: MutableList<Any>
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_movie_detail, container, false)

        // The cast to non-null Post throws if the "movie" argument is missing or not a Post. Every
        // later movie!! relies on this having succeeded.
        movie = arguments?.getSerializable("movie") as Post

        // This starts the favorite check early. The result reaches the button through
        // MovieFavoriteStateObserver, which is registered further down.
        viewModel.isMovieFavorite(movie!!.id)

        rootView.findViewById<ImageButton>(R.id.toolbar_menu_btn).setOnClickListener {

        }

        rootView.findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            sharedViewModel.navigationFragment.value = R.id.PopFragment
        }

        rootView.findViewById<CustomButton>(R.id.expand_story_txt_btn).setOnClickListener {
            // Removing the line limit shows the full story. The expand button is then hidden, so
            // the story cannot be collapsed again.
            rootView.findViewById<CustomTextView>(R.id.movie_story_tv).maxLines = Integer.MAX_VALUE
            rootView.findViewById<CustomButton>(R.id.expand_story_txt_btn).visibility = View.GONE
        }

        rootView.findViewById<ImageButton>(R.id.play_btn)
            .setOnClickListener { view ->
                rootView.findViewById<LinearLayout>(R.id.stream_btn).performClick()
            }

        rootView.findViewById<ImageButton>(R.id.favorite_btn).setOnClickListener { view ->
            if (!App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString())) {
                GeneralUtility.openLoginActivity(requireContext())
            } else {
                movie?.postTitle?.let { viewModel.addOrRemoveMovieFavorite(movie!!.id, it) }
            }
        }

        // This reveals the comment list and hides the "no comments" text, whatever the loaded
        // result was.
        rootView.findViewById<CustomButton>(R.id.all_comments_btn).setOnClickListener {
            rootView.findViewById<RecyclerView>(R.id.comments_rv).visibility = View.VISIBLE
            rootView.findViewById<CustomButton>(R.id.all_comments_btn).visibility =
                View.GONE
            rootView.findViewById<CustomTextView>(R.id.no_comments_tv).visibility = View.GONE

        }

        rootView.findViewById<CustomButton>(R.id.insert_cm_btn).setOnClickListener {
            if (!App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString())){
                GeneralUtility.openLoginActivity(requireContext())
            } else {
                showAddCommentSheet(null)
            }
        }

        rootView.findViewById<CustomTextView>(R.id.movie_persian_title).text =
            movie?.postTitle
        rootView.findViewById<CustomTextView>(R.id.movie_latin_title).text =
            movie?.enTitle
        AppUtils.loadImage(
            rootView.findViewById<ImageView>(R.id.movie_background_cover),
            requireContext(),
            movie?.banner
        )
        AppUtils.loadImage(
            rootView.findViewById<ImageView>(R.id.movie_img),
            requireContext(),
            movie?.image
        )
        if (!movie?.imdbScore.isNullOrEmpty()) {
            rootView.findViewById<CustomTextView>(R.id.imdb_score_tv).text =
                movie?.imdbScore?.get(
                    0
                )?.name
        }
        rootView.findViewById<CustomTextView>(R.id.view_count_tv).text =
            movie?.viewCount
        rootView.findViewById<CustomTextView>(R.id.rate_average_tv).text =
            movie?.rateAverage
        rootView.findViewById<RecyclerView>(R.id.actors_rv).adapter =
            CastAdapter(requireContext(), movie?.actors)
        rootView.findViewById<CustomTextView>(R.id.movie_story_tv).text =
            movie?.postContent

        viewModel.loadingState.observe(viewLifecycleOwner, MovieFavoriteStateObserver())

        // Logged-in users see a spinner until the favorite check answers, and the observer's
        // Success or Failure branch brings the button back. Logged-out users get the button at
        // once, since tapping it only opens login.
        if (!App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString())) {
            rootView.findViewById<ProgressBar>(R.id.fav_state_pb).visibility = View.GONE
            rootView.findViewById<ImageButton>(R.id.favorite_btn).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ProgressBar>(R.id.fav_state_pb).visibility = View.VISIBLE
            rootView.findViewById<ImageButton>(R.id.favorite_btn).visibility = View.GONE
        }

        // The stream button is hidden only when the link list exists and is empty. A null list
        // leaves it visible, and play_btn forwards its click to this button.
        if (movie!!.onlineStreamLinks != null){
            if (movie!!.onlineStreamLinks!!.isEmpty()) rootView.findViewById<LinearLayout>(R.id.stream_btn).visibility = View.GONE
        }

        // download section
        if (!movie?.cinemaLinks?.film.isNullOrEmpty()) {
            // The non-null assertion holds because the check above already rejected a null or
            // empty film list.
            downloadAdapter =
                DownloadAdapter(requireContext(), movie?.cinemaLinks?.film!!)
            rootView.findViewById<RecyclerView>(R.id.download_rv).adapter = downloadAdapter
            downloadAdapter?.listener =
                object : DownloadAdapter.LinkSelectListener {
                    override fun onLinkSelect(intent: Intent) {
                        startActivity(Intent.createChooser(intent, "اشتراک گذاری"));
                    }
                }
        } else {
            rootView.findViewById<LinearLayout>(R.id.download_lyt).visibility = View.GONE
        }

        // related movies section
        relatedMovies = mutableListOf()
        relatedMoviesAdapter =
            MovieRowAdapter(requireContext(), relatedMovies)
        rootView.findViewById<RecyclerView>(R.id.related_movies_rv).adapter =
            relatedMoviesAdapter
        relatedMoviesAdapter?.itemListener =
            object : MovieRowAdapter.ItemListener {
                // Tapping a related movie navigates to a new instance of this same fragment. The
                // post is passed under the same "movie" key that onCreateView reads.
                override fun onItemClick(view: View, movie: Any) {
                    val tempMov = movie as Post
                    sharedViewModel.navigationFragment.value = R.id.movieDetailFragment
                    sharedViewModel.navigationArguments.value = Bundle().apply {
                        putSerializable("movie", tempMov)
                    }
                }
            }
        // category[0] throws if the post has no categories. Related posts are always loaded from
        // the first category only.
        viewModel.postsResult(movie!!.category[0])
        viewModel.postsResult.observe(
            viewLifecycleOwner,
            RelatedMoviesObserver()
        )

        // comments section
        comments = mutableListOf()
        commentsAdapter =
            CommentAdapter(requireContext(), comments)
        rootView.findViewById<RecyclerView>(R.id.comments_rv).adapter = commentsAdapter
        commentsAdapter?.listener =
            object : CommentAdapter.CommentClickListener {
                override fun onCommentReplyClick(comment: Comment) {
                    showAddCommentSheet(comment)
                }

                override fun onCommentLikeClick(comment: Comment) {
                    if (!App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString())){
                        GeneralUtility.openLoginActivity(requireContext())
                    } else {
                        // The position comes from the adapter's list by identity or equality. If
                        // the comment is not in the list, indexOf returns -1, and that value is
                        // passed on to the view model unchanged.
                        sendCommentAction(
                            comment.commentId.toString(),
                            VoteType.LIKE,
                            comments.indexOf(comment)
                        )
                    }
                }

                override fun onCommentDislikeClick(comment: Comment) {
                    if (!App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString())){
                        GeneralUtility.openLoginActivity(requireContext())
                    } else {
                        sendCommentAction(
                            comment.commentId.toString(),
                            VoteType.DISLIKE,
                            comments.indexOf(comment)
                        )
                    }
                }
            }


        viewModel.getAllComments(movie!!.id)

        viewModel.commentsResult.observe(
            viewLifecycleOwner,
            MovieCommentsObserver()
        )

        // seasons section
        if (!movie?.cinemaLinks?.series.isNullOrEmpty()) {
            // The series list was just checked to be non-empty, so the assertion cannot fail here.
            seasonsAdapter =
                SeasonAdapter(requireContext(), movie?.cinemaLinks?.series!!)
            rootView.findViewById<RecyclerView>(R.id.seasons_rv).adapter = seasonsAdapter
            seasonsAdapter?.episodeListener =
                object : SeasonAdapter.EpisodeClickListener {
                    // Episodes open in this fragment as well, using the same "movie" argument key.
                    override fun onEpisodeClick(view: View, post: Post) {
                        sharedViewModel.navigationFragment.value = R.id.movieDetailFragment
                        sharedViewModel.navigationArguments.value = Bundle().apply {
                            putSerializable("movie", post)
                        }
                    }
                }
        } else {
            rootView.findViewById<RecyclerView>(R.id.seasons_rv).visibility = View.GONE
        }

        return rootView
    }

    /**
     * This reacts to both the initial favorite check and add/remove results. Every branch restores
     * the button and hides the spinner. A null state matches no branch and leaves the views
     * unchanged.
     */
    inner class MovieFavoriteStateObserver : Observer<PostCommandState> {
        override fun onChanged(t: PostCommandState?) {
            when (t) {
                is PostCommandState.Failure -> {
                    rootView.findViewById<ProgressBar>(R.id.fav_state_pb).visibility =
                        View.GONE
                    rootView.findViewById<ImageButton>(R.id.favorite_btn).visibility =
                        View.VISIBLE
                    AppUtils.showSnackBar(
                        rootView.findViewById<CoordinatorLayout>(R.id.movie_detail_coord_lyt),
                        t.message, Snackbar.LENGTH_LONG
                    )
                }
                is PostCommandState.CheckFavoriteSuccess -> {
                    rootView.findViewById<ProgressBar>(R.id.fav_state_pb).visibility =
                        View.GONE
                    rootView.findViewById<ImageButton>(R.id.favorite_btn).visibility =
                        View.VISIBLE
                    rootView.findViewById<ImageButton>(R.id.favorite_btn).setColor(
                        if (t.message == FAV_ADD) R.color.colorAccent
                        else R.color.White
                    )
                }
                is PostCommandState.AddOrRemoveFavoriteSuccess -> {
                    rootView.findViewById<ProgressBar>(R.id.fav_state_pb).visibility =
                        View.GONE
                    rootView.findViewById<ImageButton>(R.id.favorite_btn).visibility =
                        View.VISIBLE
                    rootView.findViewById<ImageButton>(R.id.favorite_btn).setColor(
                        if (t.message == FAV_ADD) R.color.colorAccent
                        else R.color.White
                    )
                    // The same "added" snackbar text is shown whether the result was an add or a
                    // remove.
                    AppUtils.showSnackBar(
                        rootView.findViewById<CoordinatorLayout>(R.id.movie_detail_coord_lyt),
                        getString(R.string.general_movie_fav_added),
                        Snackbar.LENGTH_SHORT
                    )
                }
            }
        }
    }

    inner class RelatedMoviesObserver : Observer<RelatedPostsState?> {
        override fun onChanged(t: RelatedPostsState?) {
            when (t) {
                is RelatedPostsState.Success -> {
                    rootView.findViewById<ProgressBar>(R.id.related_movies_progressbar).visibility =
                        View.GONE
                    rootView.findViewById<CustomTextView>(R.id.related_movies_try_again_tv).visibility =
                        View.GONE
                    // This list is cleared and refilled in place because it is the instance passed
                    // to the adapter. notifyDataSetChanged then redraws from it.
                    relatedMovies.clear()
                    relatedMovies.addAll(t.result.postList)
                    relatedMoviesAdapter?.notifyDataSetChanged()
                }
                is RelatedPostsState.Failure -> {
                    rootView.findViewById<ProgressBar>(R.id.related_movies_progressbar).visibility =
                        View.GONE
                    rootView.findViewById<CustomTextView>(R.id.related_movies_try_again_tv).visibility =
                        View.VISIBLE
                    // A null failure message is shown as the no-internet string.
                    if (t.message != null) {
                        AppUtils.showSnackBar(
                            rootView.findViewById<LinearLayout>(R.id.movie_detail_content_lyt),
                            t.message,
                            Snackbar.LENGTH_LONG
                        )
                    } else {
                        AppUtils.showSnackBar(
                            rootView.findViewById<LinearLayout>(R.id.movie_detail_content_lyt),
                            R.string.No_Internet_Connection,
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }
        }
    }

    inner class MovieCommentsObserver : Observer<CommentsState> {
        override fun onChanged(t: CommentsState?) {
            when (t) {
                is CommentsState.Success -> {
                    rootView.findViewById<ProgressBar>(R.id.comments_progressbar).visibility =
                        View.GONE
                    rootView.findViewById<CustomTextView>(R.id.comments_try_again_tv).visibility =
                        View.GONE
                    // The backing list is cleared and refilled in place because the adapter holds
                    // this same list instance. Assigning a new list would leave the adapter
                    // showing stale data.
                    comments.clear()
                    comments.addAll(t.result)
                    // Top-level comments (isChild == "0") set hasDivider on themselves. The same
                    // object is then stored at position - 1, so the entry just before each
                    // top-level comment is replaced by it. The loop never changes the list size,
                    // and the first entry is skipped so the index stays in range.
                    for ((position, comment) in comments.withIndex()) {
                        if (comment is Comment){
                            if (comment.isChild == "0") {
                                if (position > 0) {
                                    val parentComment = comment
                                    comment.hasDivider = true
                                    comments[position - 1] = parentComment
                                }
                            }
                        }
                    }
                    commentsAdapter?.notifyDataSetChanged()
                }
                is CommentsState.Failure -> {
                    rootView.findViewById<ProgressBar>(R.id.comments_progressbar).visibility =
                        View.GONE
                    rootView.findViewById<CustomTextView>(R.id.comments_try_again_tv).visibility =
                        View.VISIBLE
                    if (t.message != null) {
                        AppUtils.showSnackBar(
                            rootView.findViewById<LinearLayout>(R.id.movie_detail_content_lyt),
                            t.message,
                            Snackbar.LENGTH_LONG
                        )
                    } else {
                        AppUtils.showSnackBar(
                            rootView.findViewById<LinearLayout>(R.id.movie_detail_content_lyt),
                            R.string.No_Internet_Connection,
                            Snackbar.LENGTH_LONG
                        )
                    }
                }
            }
        }
    }

    private fun sendCommentAction(commentId: String, voteType: VoteType, position: Int) {
        val action = if (voteType == VoteType.LIKE) "like" else "dislike"
        // The empty observer is attached only so that the returned LiveData becomes active while
        // the view lives. Nothing is done with its values here.
        viewModel.sendCommentAction(CommentActionBody(commentId, action), position)
            .observe(viewLifecycleOwner, Observer { })
    }

    /**
     * This builds a fresh sheet on every call and overwrites bottomSheetDialog. A null
     * replyComment means a new top-level comment, and a non-null one means a reply to it.
     */
    private fun showAddCommentSheet(replyComment: Comment?) {
        val addCommentSheetBinding =
            layoutInflater.inflate(R.layout.sheet_add_comment, null)

        val nameEditText = addCommentSheetBinding.findViewById<CustomEditText>(R.id.name_et)
        val emailEditText = addCommentSheetBinding.findViewById<CustomEditText>(R.id.email_et)
        val commentContentEditText =
            addCommentSheetBinding.findViewById<CustomEditText>(R.id.comment_content_et)
        val nameInputLyt =
            addCommentSheetBinding.findViewById<View>(R.id.name_input_lyt)
        val emailInputLyt =
            addCommentSheetBinding.findViewById<View>(R.id.email_input_lyt)
        val sendCommentBtn =
            addCommentSheetBinding.findViewById<View>(R.id.add_cm_btn)
        val sendCommentBtnTitle =
            addCommentSheetBinding.findViewById<View>(R.id.add_cm_btn_title)
        val sendCommentProgress =
            addCommentSheetBinding.findViewById<View>(R.id.add_cm_progress)
        val replyCommentLyt =
            addCommentSheetBinding.findViewById<View>(R.id.reply_lyt)
        val replyCommentUserNameTv =
            addCommentSheetBinding.findViewById<CustomTextView>(R.id.comment_user_name_tv)
        val replyCommentDateTv =
            addCommentSheetBinding.findViewById<CustomTextView>(R.id.comment_date_tv)
        val replyCommentContentTv =
            addCommentSheetBinding.findViewById<CustomTextView>(R.id.reply_content)

        // Logged-in users do not enter a name or email. The hidden fields are still read and sent,
        // and they are empty unless the user typed in them.
        if (App.prefHelper.getBoolean(PrefKey.IS_LOGIN.toString())) {
            nameInputLyt.visibility = View.GONE
            emailInputLyt.visibility = View.GONE
        }

        if (replyComment != null) {
            replyCommentLyt.visibility = View.VISIBLE
            replyCommentContentTv.text = replyComment.commentContent
            replyCommentDateTv.text =
                PersianDateFormatter.formatPersianDate(requireContext(), replyComment.commentDate)
            replyCommentUserNameTv.text = replyComment.commentAuthor
        } else {
            replyCommentLyt.visibility = View.GONE
        }

        sendCommentBtn.setOnClickListener {
            // The view model receives the button title and progress views so it can switch them
            // while the send is in flight. replyToId is null for a top-level comment.
            viewModel.sendComment(
                commentContentEditText.text.toString(),
                nameEditText.text.toString(),
                emailEditText.text.toString(),
                sendCommentBtnTitle,
                sendCommentProgress,
                movie!!.id,
                replyToId = replyComment?.commentId?.toString()
            )
        }

        bottomSheetDialog =
            BottomSheetDialog(requireContext())
        bottomSheetDialog?.setContentView(addCommentSheetBinding)
        bottomSheetDialog?.show()
        // Dismissing the sheet, whether after sending or on cancel, tells the adapter to leave
        // reply mode.
        bottomSheetDialog?.setOnDismissListener { commentsAdapter?.notifyDataSetChangedToCancelReplyMode() }

        // The state is forced to expanded after show() so the whole form is visible without
        // dragging.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        const val ZERO_INT = 0
    }

}
