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
import app.constants.ReactionType
import app.viewmodel.coroutines.MovieDetailViewModel
import app.adapters.CastAdapter
import app.adapters.CommentAdapter
import app.adapters.DownloadAdapter
import app.adapters.MovieRowAdapter
import app.adapters.SeasonAdapter
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.OpenSubPlansAction
import androidx.navigation.fragment.findNavController
import ir.zendetro.studio.cinema.model.DataWrapper
import ir.zendetro.studio.cinema.view.activities.PlayerActivity
import app.cinema.view.callbacks.AddCommentClickListener
import app.cinema.view.callbacks.EpisodeClickListener
import app.cinema.view.callbacks.MovieCommentListener
import app.cinema.view.callbacks.MovieCommentsObserver
import app.cinema.view.callbacks.MovieDetailDismissListener
import app.cinema.view.callbacks.MovieDetailLinkHandler
import app.cinema.view.callbacks.MovieDetailMovieListener
import app.cinema.view.callbacks.MovieDetailStatusObserver
import app.cinema.view.callbacks.MovieFavoriteStateObserver
import app.cinema.view.callbacks.RelatedMoviesObserver
import app.viewmodel.coroutines.addOrRemoveMovieFavorite
import app.viewmodel.coroutines.getAllComments
import app.viewmodel.coroutines.isMovieFavorite
import app.viewmodel.coroutines.loadRelatedPosts
import app.viewmodel.coroutines.sendCommentAction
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
    override fun clearViewCache() {}

    val viewModel: MovieDetailViewModel by viewModels()
    @JvmField var movie: Post? = null
    private lateinit var rootView: View
    @JvmField var relatedMoviesAdapter: MovieRowAdapter? = null
    @JvmField var commentsAdapter: CommentAdapter? = null
    private var downloadAdapter: DownloadAdapter? = null
    private var seasonsAdapter: SeasonAdapter? = null
    lateinit var relatedMovies: MutableList<Any>
    lateinit var comments: MutableList<Any>
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null

    override fun getBottomSheet() = bottomSheetDialog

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
            navigateUp()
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
                (requireActivity() as BaseActivity).showLoginRequiredDialog()
            } else {
                movie?.postTitle?.let { viewModel.addOrRemoveMovieFavorite(movie!!.id, it) }
            }
        }

        // All the comments of the post, paged, on their own screen.
        rootView.findViewById<CustomButton>(R.id.all_comments_btn).setOnClickListener {
            findNavController().navigate(R.id.action_global_commentsFragment, Bundle().apply { putSerializable("movie", movie) })
        }

        rootView.findViewById<CustomButton>(R.id.insert_cm_btn).setOnClickListener {
            showAddCommentSheet(null)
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

        viewModel.favoriteState.observe(viewLifecycleOwner, MovieFavoriteStateObserver<Boolean>(this))
        viewModel.favoriteResult.observe(viewLifecycleOwner, MovieDetailStatusObserver<DataWrapper>(this))

        // Logged-in users get a spinner in place of the button, and MovieFavoriteStateObserver
        // swaps the button back on the first favourite state it receives. Logged-out users get the
        // button at once, since tapping it only opens login.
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
        // Only the server's user_access opens a post; without it the subscription plans are offered.
        rootView.findViewById<LinearLayout>(R.id.stream_btn).setOnClickListener {
            if (!movie!!.userAccess)
                AppUtils.showDialog(requireActivity(), getString(R.string.subscription_needed_message),
                    getString(R.string.buy_subscription), OpenSubPlansAction(requireActivity() as BaseActivity))
            else if (!movie!!.onlineStreamLinks.isNullOrEmpty())
                startActivity(Intent(requireContext(), PlayerActivity::class.java)
                    .putExtra("streamLinks", ArrayList(movie!!.onlineStreamLinks!!)))
        }

        // download section
        if (!movie?.cinemaLinks?.film.isNullOrEmpty()) {
            // The non-null assertion holds because the check above already rejected a null or
            // empty film list.
            downloadAdapter =
                DownloadAdapter(requireContext(), movie?.cinemaLinks?.film!!)
            rootView.findViewById<RecyclerView>(R.id.download_rv).adapter = downloadAdapter
            downloadAdapter?.listener = MovieDetailLinkHandler(this)
        } else {
            rootView.findViewById<LinearLayout>(R.id.download_lyt).visibility = View.GONE
        }

        // related movies section
        relatedMovies = mutableListOf()
        relatedMoviesAdapter =
            MovieRowAdapter(requireContext(), relatedMovies)
        rootView.findViewById<RecyclerView>(R.id.related_movies_rv).adapter =
            relatedMoviesAdapter
        relatedMoviesAdapter?.itemListener = MovieDetailMovieListener(this)
        // category[0] throws if the post has no categories. Related posts are always loaded from
        // the first category only.
        viewModel.loadRelatedPosts(movie!!.category[0])
        viewModel.postsResult.observe(
            viewLifecycleOwner,
            RelatedMoviesObserver<Any>(this)
        )

        // comments section
        comments = mutableListOf()
        commentsAdapter =
            CommentAdapter(requireContext(), comments)
        rootView.findViewById<RecyclerView>(R.id.comments_rv).adapter = commentsAdapter
        commentsAdapter?.listener = MovieCommentListener(this)


        viewModel.getAllComments(movie!!.id)

        viewModel.commentsResult.observe(
            viewLifecycleOwner,
            MovieCommentsObserver<Any>(this)
        )

        // seasons section
        if (!movie?.cinemaLinks?.series.isNullOrEmpty()) {
            // The series list was just checked to be non-empty, so the assertion cannot fail here.
            seasonsAdapter =
                SeasonAdapter(requireContext(), movie?.cinemaLinks?.series!!)
            rootView.findViewById<RecyclerView>(R.id.seasons_rv).adapter = seasonsAdapter
            seasonsAdapter?.episodeListener = EpisodeClickListener(this)
        } else {
            rootView.findViewById<RecyclerView>(R.id.seasons_rv).visibility = View.GONE
        }

        return rootView
    }

    /* The fragment's first observers, written against state types that exist nowhere; the
       Java observers in app.cinema.view.callbacks serve this screen instead.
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

    */

    private fun sendCommentAction(commentId: String, voteType: ReactionType, position: Int) {
        val action = voteType.action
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
        val sheetView =
            layoutInflater.inflate(R.layout.sheet_add_comment, null)

        val nameEditText = sheetView.findViewById<CustomEditText>(R.id.name_et)
        val emailEditText = sheetView.findViewById<CustomEditText>(R.id.email_et)
        val commentContentEditText =
            sheetView.findViewById<CustomEditText>(R.id.comment_content_et)
        val nameInputLyt =
            sheetView.findViewById<View>(R.id.name_input_lyt)
        val emailInputLyt =
            sheetView.findViewById<View>(R.id.email_input_lyt)
        val sendCommentBtn =
            sheetView.findViewById<View>(R.id.add_cm_btn)
        val sendCommentBtnTitle =
            sheetView.findViewById<View>(R.id.add_cm_btn_title)
        val sendCommentProgress =
            sheetView.findViewById<View>(R.id.add_cm_progress)
        val replyCommentLyt =
            sheetView.findViewById<View>(R.id.reply_lyt)
        val replyCommentUserNameTv =
            sheetView.findViewById<CustomTextView>(R.id.comment_user_name_tv)
        val replyCommentDateTv =
            sheetView.findViewById<CustomTextView>(R.id.comment_date_tv)
        val replyCommentContentTv =
            sheetView.findViewById<CustomTextView>(R.id.reply_content)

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

        sendCommentBtn.setOnClickListener(
            AddCommentClickListener(this, commentContentEditText, nameEditText, emailEditText,
                sendCommentBtnTitle, sendCommentProgress, replyComment)
        )

        bottomSheetDialog =
            BottomSheetDialog(requireContext())
        bottomSheetDialog?.setContentView(sheetView)
        bottomSheetDialog?.show()
        bottomSheetDialog?.setOnDismissListener(MovieDetailDismissListener(this))

        // The state is forced to expanded after show() so the whole form is visible without
        // dragging.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        const val ZERO_INT = 0

        @JvmStatic
        fun getRootView(fragment: MovieDetailFragment): View = fragment.rootView

        @JvmStatic
        fun sendCommentAction(fragment: MovieDetailFragment, commentId: String, type: ReactionType, position: Int) =
            fragment.sendCommentAction(commentId, type, position)

        @JvmStatic
        fun showAddCommentSheet(fragment: MovieDetailFragment, comment: Comment?) = fragment.showAddCommentSheet(comment)
    }

}
