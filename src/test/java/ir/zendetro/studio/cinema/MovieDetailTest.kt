/*
 * Robolectric tests for the film detail screen. Each test runs against a StubBackend that is
 * started before it and stopped after it. DetailSteps holds the shared moves: openDetail finds a
 * post in the home screen's sections and navigates to it, rows forces a RecyclerView to lay out so
 * that its rows can be tapped, reactions works out the likes sent from request counts, and
 * sendComment fills the newest dialog. A typical test starts the app through Harness, opens a post
 * by id, taps views, and then checks view-model state, snackbars, dialogs or the next started
 * intent. Tests that need a user call Harness.signIn before Harness.startApp.
 */
package ir.zendetro.studio.cinema

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.constants.PrefKey
import ir.zendetro.studio.cinema.DetailSteps.openDetail
import ir.zendetro.studio.cinema.DetailSteps.reactions
import ir.zendetro.studio.cinema.DetailSteps.rows
import ir.zendetro.studio.cinema.DetailSteps.sendComment
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.nextStarted
import ir.zendetro.studio.cinema.Harness.snackbarText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.Post
import ir.zendetro.studio.cinema.model.StreamLink
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.activities.PlayerActivity
import ir.zendetro.studio.cinema.view.activities.SubPlansActivity
import ir.zendetro.studio.cinema.view.fragments.EpisodeDetailFragment
import ir.zendetro.studio.cinema.view.fragments.HomeFragment
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ir.zendetro.studio.cinema.Harness.screen
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.StubBackend

/** Steps on the detail and comments screens, shared by MovieDetailTest and CommentsTest. */
object DetailSteps {
    /** The fragment the nav host shows. */
    /** Opens the post's detail from the home screen, as a poster tap does. */
    fun openDetail(main: MainActivity, postId: Int): MovieDetailFragment {
        // The cast fails with ClassCastException if the screen on show is not the home fragment.
        val home = screen(main) as HomeFragment
        // This is a var captured by the lambda, so the post found by the last check is still
        // available after waitFor.
        var post: Post? = null
        waitFor("post $postId on the home screen") {
            // Each home section's posts are flattened, with a null list treated as empty, and only
            // Post items are kept. The check stays false until the sections holding this id have
            // loaded.
            post = HomeFragment.getHomeSettings(home).flatMap { it.posts ?: emptyList<Any>() }
                .filterIsInstance<Post>().firstOrNull { it.id == postId }
            post != null
        }
        // The post found in the loop is handed over, just as a poster tap would pass it.
        home.navigateToMovieDetail(post)
        // Idling lets the navigation finish, so that screen(main) returns the new detail fragment.
        idle()
        return screen(main) as MovieDetailFragment
    }

    /** Lays the list out on a tall screen so that all its rows are bound. */
    fun rows(list: RecyclerView): List<View> {
        // The width is exactly 1080 px and the height is at most 20000 px, so the list can grow
        // tall enough to create and bind every row instead of only the ones a phone screen would
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        // Laying out at the measured height gives every child a real position, so clicks and
        // findViewById work on them.
        list.layout(0, 0, 1080, list.measuredHeight)
        // The result follows childCount, so index i is the i-th attached row. It matches adapter
        // position i only while the list is unscrolled, as it is after this layout.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The likes and dislikes sent: POST comment, told apart from the comments/{id} lists. */
    fun reactions(backend: StubBackend) = backend.requestCount("comment") - backend.requestCount("comments")

    /** Fills the add-comment sheet on screen and taps send. */
    fun sendComment(name: String, email: String, content: String) {
        // getLatestDialog returns the most recently created dialog. The sheet must therefore
        // already be open, for example through cm_reply_btn or insert_cm_btn.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.name_et).setText(name)
        sheet.findViewById<EditText>(R.id.email_et).setText(email)
        sheet.findViewById<EditText>(R.id.comment_content_et).setText(content)
        // All three fields are set before the click, so the send handler reads the new values.
        sheet.findViewById<View>(R.id.add_cm_btn).performClick()
    }
}

@RunWith(RobolectricTestRunner::class)
class MovieDetailTest {
    /**
     * This is lateinit because start assigns a new backend before every test.
     */
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun filmDetailShowsItsDataRelatedPostsAndCommentsPreview() {
        val main = Harness.startApp()
        val detail = openDetail(main, 101)
        val root = detail.requireView()
        assertTrue(Harness.findByText(root, "Inception").isNotEmpty())
        // The expand button lifts the story's line limit. Int.MAX_VALUE means the text is no
        // longer cut short.
        root.findViewById<View>(R.id.expand_story_txt_btn).performClick()
        assertEquals(Int.MAX_VALUE, root.findViewById<TextView>(R.id.movie_story_tv).maxLines)
        // The related posts and the comments preview load after the detail opens, so both are
        // awaited before the rows are read.
        waitFor("related posts and comments") { detail.relatedMovies.isNotEmpty() && detail.comments.isNotEmpty() }
        assertEquals(3, detail.comments.size)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.all_comments_btn).visibility)
        // This taps the like button on the first comment row.
        rows(root.findViewById(R.id.comments_rv))[0].findViewById<View>(R.id.like_btn).performClick()
        // reactions subtracts the "comments" requests from the "comment" requests, so one like
        // makes the difference 1.
        waitFor("the like to reach the server") { reactions(backend) == 1 }
        // A download row opens its link in another app through an ACTION_VIEW intent, which the
        // shadow activity records.
        rows(root.findViewById(R.id.download_rv))[0].findViewById<View>(R.id.parent_lyt).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        // Post 101 is skipped so that the tap lands on a different detail.
        val related = detail.relatedMovies.filterIsInstance<Post>().first { it.id != 101 }
        // indexOf runs over the whole relatedMovies list, not the filtered one, so the row index
        // matches the adapter position even if non-Post items are present.
        rows(root.findViewById(R.id.related_movies_rv))[detail.relatedMovies.indexOf(related)].findViewById<View>(R.id.parent_lyt).performClick()
        idle()
        val relatedDetail = screen(main) as MovieDetailFragment
        assertEquals(related.id, relatedDetail.movie!!.id)
        // Going back must restore the same fragment instance, and it still holds 3 comments after
        // the round trip.
        relatedDetail.requireView().findViewById<View>(R.id.back_btn).performClick()
        idle()
        assertTrue(screen(main) === detail)
        assertEquals(3, detail.comments.size)
    }

    @Test
    fun postWithoutCommentsOrDownloadsShowsTheEmptyStates() {
        val main = Harness.startApp()
        // Post 112 has neither comments nor download links on the backend.
        val root = openDetail(main, 112).requireView()
        val noComments = root.findViewById<View>(R.id.no_comment_found_tv)
        waitFor("the empty comments preview") { noComments.visibility == View.VISIBLE }
        assertEquals(View.GONE, root.findViewById<View>(R.id.download_lyt).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.all_comments_btn).visibility)
        // apply checks the button is visible and then hands the same view on to performClick.
        root.findViewById<View>(R.id.insert_cm_btn).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun favouriteFollowsTheServerWhenSignedIn() {
        // The sign-in happens before the app starts, so the detail already has a token when it
        // asks for the favourite state.
        Harness.signIn(backend, "sara")
        val main = Harness.startApp()
        val detail = openDetail(main, 101)
        val button = detail.requireView().findViewById<View>(R.id.favorite_btn)
        waitFor("the favourite state") { button.visibility == View.VISIBLE }
        assertEquals(true, detail.viewModel.favoriteState.value)
        // Overwriting the saved auth token makes the next favourite request fail. The state must
        // stay true because the server refused.
        App.getPrefHelper().setString(PrefKey.AUTH_TOKEN.toString(), "expired")
        button.performClick()
        waitFor("the server's refusal") { snackbarText(main)?.startsWith("Please log in") == true }
        assertEquals(true, detail.viewModel.favoriteState.value)
        // Signing in again stores a valid token, so the second tap reaches the server and removes
        // the favourite.
        Harness.signIn(backend, "sara")
        button.performClick()
        waitFor("the server's message") { snackbarText(main) == "removed from favourites" }
        assertEquals(false, detail.viewModel.favoriteState.value)
    }

    @Test
    fun favouriteSignedOutAsksForLogin() {
        val main = Harness.startApp()
        // With no one signed in, the favourite tap opens an AlertDialog whose positive button
        // carries the login string.
        openDetail(main, 101).requireView().findViewById<View>(R.id.favorite_btn).performClick()
        idle()
        assertEquals(main.getString(R.string.login), (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun premiumPostUnsubscribedOffersThePlans() {
        // Post 102 is premium and this user is not subscribed, so play shows a dialog whose
        // positive button opens SubPlansActivity.
        Harness.signIn(backend, "ali")
        val main = Harness.startApp()
        val detail = openDetail(main, 102)
        detail.requireView().findViewById<View>(R.id.play_btn).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(SubPlansActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun freePostPlaysItsLinks() {
        val main = Harness.startApp()
        val detail = openDetail(main, 101)
        // A free post starts PlayerActivity straight away, passing the post's stream links in the
        // "streamLinks" extra.
        detail.requireView().findViewById<View>(R.id.play_btn).performClick()
        val intent = nextStarted(main)
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The serializable extra cannot be checked against the generic List type, so the cast is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        val links = intent.getSerializableExtra("streamLinks") as List<StreamLink>
        // The URLs must match the post's onlineStreamLinks in the same order.
        assertEquals(detail.movie!!.onlineStreamLinks!!.map { it.url }, links.map { it.url })
    }

    @Test
    fun episodeOfASeriesOpensItsDetail() {
        val main = Harness.startApp()
        val detail = openDetail(main, 113)
        // Post 113 is a series. Tapping its first season row shows that row's episodes list, and
        // idle is needed before rows reads it.
        val season = rows(detail.requireView().findViewById(R.id.seasons_rv))[0]
        season.findViewById<View>(R.id.parent_lyt).performClick()
        idle()
        rows(season.findViewById(R.id.episodes_rv))[0].findViewById<View>(R.id.parent_lyt).performClick()
        idle()
        // An episode tap navigates to EpisodeDetailFragment, which has its own download list and
        // play button.
        val episode = screen(main) as EpisodeDetailFragment
        rows(episode.requireView().findViewById(R.id.download_rv))[0].findViewById<View>(R.id.parent_lyt).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        episode.requireView().findViewById<View>(R.id.episode_play_btn).performClick()
        val intent = nextStarted(main)
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // Every item in the passed list must be a StreamLink.
        assertTrue((intent.getSerializableExtra("streamLinks") as List<*>).all { it is StreamLink })
    }

    @Test
    fun guestCommentNeedsEveryFieldThenPosts() {
        val main = Harness.startApp()
        val detail = openDetail(main, 101)
        waitFor("the comments preview") { detail.comments.isNotEmpty() }
        rows(detail.requireView().findViewById(R.id.comments_rv))[0].findViewById<View>(R.id.cm_reply_btn).performClick()
        // With the email left empty, the sheet shows the fillAllFieldsWarn snackbar instead of
        // sending.
        sendComment("Guest", "", "Nice")
        waitFor("the warning") { snackbarText(main) == main.getString(R.string.fillAllFieldsWarn) }
        // The second send fills the same sheet, since it is still the latest dialog. With every
        // field set, the sheet posts the comment and closes.
        sendComment("Guest", "guest@example.com", "Nice")
        waitFor("the server's message") { snackbarText(main) == "comment added" }
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }
}
