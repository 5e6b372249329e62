/*
 * Drives the comments screen of post 101 through Robolectric against a StubBackend that each test
 * starts and stops. Every test reaches the list through openComments, which opens the detail,
 * waits for its preview, clicks the all-comments button and waits for the first page. Assertions
 * then read the adapter's Comment entries through comments. The tests cover paging on scroll and
 * its retry after a failed request, the reply thread and the way back, the guest comment sheet's
 * checks and refusal, and likes reaching the server once and landing on the tapped comment.
 */
package ir.zendetro.studio.cinema

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommentAdapter
import ir.zendetro.studio.cinema.DetailSteps.openDetail
import ir.zendetro.studio.cinema.DetailSteps.reactions
import ir.zendetro.studio.cinema.DetailSteps.rows
import ir.zendetro.studio.cinema.DetailSteps.sendComment
import ir.zendetro.studio.cinema.Harness.screen
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.snackbarText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.Comment
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.fragments.CommentsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    /**
     * Assigned in start before each test and stopped in stop after it, so no test sees another's
     * requests or failures.
     */
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start()
    }

    @After
    fun stop() = backend.stop()

    /** The comments screen of post 101, opened from its detail's "all comments" button. */
    private fun openComments(main: MainActivity): RecyclerView {
        val detail = openDetail(main, 101)
        // The button is clicked only once the preview holds comments. waitFor keeps turning the
        // main looper while the response arrives on another thread.
        waitFor("the comments preview") { detail.comments.isNotEmpty() }
        detail.requireView().findViewById<View>(R.id.all_comments_btn).performClick()
        // Lets the navigation commit, so screen(main) returns the CommentsFragment rather than the
        // detail.
        idle()
        val list = (screen(main) as CommentsFragment).requireView().findViewById<RecyclerView>(R.id.comments_rv)
        waitFor("the first page") { comments(list).isNotEmpty() }
        return list
    }

    /**
     * filterIsInstance drops any entry of the adapter's list that is not a Comment, so the counts
     * below measure comments only.
     */
    private fun comments(list: RecyclerView) = (list.adapter as CommentAdapter).comments.filterIsInstance<Comment>()

    @Test
    fun pagesLoadOnScrollUntilTheLast() {
        val list = openComments(Harness.startApp())
        assertEquals(10, comments(list).size)
        // Counted after the first page, so the check at the end only sees requests sent by
        // scrolling.
        val requests = backend.requestCount("comments/101")
        // A scroll far past any page's height reaches the list's end, which asks for the next
        // page.
        list.scrollBy(0, 100000)
        // The second page brings the total from 10 to 12.
        waitFor("the second page") { comments(list).size == 12 }
        list.scrollBy(0, 100000)
        idle()
        // A second scroll to the end after the last page must send no request: requests + 1 is the
        // second page's only.
        assertEquals(requests + 1, backend.requestCount("comments/101"))
        // 12 distinct IDs means no comment appears on both pages. An item count of 12 means no
        // rows remain beyond the comments once paging ends.
        assertEquals(12, comments(list).map { it.commentID }.distinct().size)
        assertEquals(12, list.adapter!!.itemCount)
    }

    @Test
    fun aFailedPageLoadsOnTheNextScroll() {
        val main = Harness.startApp()
        val list = openComments(main)
        // Makes the next request for comments/101 fail; its error text is what the snackbar shows.
        backend.failNext("comments/101")
        list.scrollBy(0, 100000)
        waitFor("the server's error") { snackbarText(main) == "Service unavailable" }
        // Scrolling up and then to the end again is what crosses the end a second time and retries
        // the failed page.
        list.scrollBy(0, -300)
        list.scrollBy(0, 100000)
        waitFor("the second page") { comments(list).size == 12 }
    }

    @Test
    fun replyThreadShowsItsParentAndOnlyItsReplies() {
        val main = Harness.startApp()
        val list = openComments(main)
        val parent = comments(list).first { it.commentID == "5" }
        // rows(list) is indexed by the parent's position in comments(list), which assumes the rows
        // line up with the Comment entries.
        rows(list)[comments(list).indexOf(parent)].findViewById<View>(R.id.show_replies_btn).performClick()
        idle()
        val thread = (screen(main) as CommentsFragment).requireView()
        val replies = thread.findViewById<RecyclerView>(R.id.comments_rv)
        waitFor("the replies") { comments(replies).isNotEmpty() }
        // The thread lists only comment 5's replies, in the order 14 then 13.
        assertEquals(listOf("14", "13"), comments(replies).map { it.commentID })
        assertEquals(View.VISIBLE, thread.findViewById<View>(R.id.parent_cm_lyt).visibility)
        assertEquals(parent.commentContent, thread.findViewById<TextView>(R.id.parent_cm_content).text.toString())
        // Going back must restore the top level, with the parent block hidden and the first page
        // of 10 shown again.
        thread.findViewById<View>(R.id.bar_back_btn).performClick()
        idle()
        val top = (screen(main) as CommentsFragment).requireView()
        assertEquals(View.GONE, top.findViewById<View>(R.id.parent_cm_lyt).visibility)
        assertEquals(10, comments(top.findViewById(R.id.comments_rv)).size)
    }

    @Test
    fun guestCommentNeedsEveryFieldThenPosts() {
        val main = Harness.startApp()
        openComments(main)
        (screen(main) as CommentsFragment).requireView().findViewById<View>(R.id.add_comment_btn).performClick()
        // The empty name must stop the post with the fill-all-fields warning.
        sendComment("", "guest@example.com", "Nice")
        waitFor("the warning") { snackbarText(main) == main.getString(R.string.fillAllFieldsWarn) }
        // With every field filled the post goes through, the server's message is shown and the
        // sheet is dismissed.
        sendComment("Guest", "guest@example.com", "Nice")
        waitFor("the server's message") { snackbarText(main) == "comment added" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun refusedCommentGivesTheSendButtonBack() {
        val main = Harness.startApp()
        openComments(main)
        (screen(main) as CommentsFragment).requireView().findViewById<View>(R.id.add_comment_btn).performClick()
        // The backend refuses this address. The sheet must stay open with its send title shown
        // again and the progress hidden.
        sendComment("Guest", "not-an-address", "Nice")
        waitFor("the server's refusal") { snackbarText(main) == "Invalid email address" }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.add_cm_btn_title).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.add_cm_progress).visibility)
    }

    @Test
    fun likeCountsOncePerComment() {
        val list = openComments(Harness.startApp())
        val row = rows(list)[0]
        val likes = comments(list)[0].likeCount
        // Two likes and a dislike on the same row must end with one reaction at the server and a
        // count one higher than before.
        row.findViewById<View>(R.id.like_btn).performClick()
        row.findViewById<View>(R.id.like_btn).performClick()
        row.findViewById<View>(R.id.dislike_btn).performClick()
        waitFor("the like to reach the server") { reactions(backend) == 1 }
        assertEquals((likes + 1).toString(), rows(list)[0].findViewById<TextView>(R.id.like_count_tv).text.toString())
    }

    @Test
    fun aLikeCountsTheTappedCommentAfterTheListShifted() {
        val list = openComments(Harness.startApp())
        val tapped = comments(list)[1]
        val likes = tapped.likeCount
        (list.adapter as CommentAdapter).comments.add(0, comments(list)[0].copy(commentID = "99"))
        rows(list)[1].findViewById<View>(R.id.like_btn).performClick()
        idle()
        assertEquals(likes + 1, tapped.likeCount)
    }
}
