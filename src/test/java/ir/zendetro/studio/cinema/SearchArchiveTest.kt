/*
 * Robolectric tests for search and the archive grid, run against a StubBackend. search opens the
 * main activity's search panel from the current screen's toolbar, types text, picks a genre
 * position and submits. archiveTitles waits until the archive fragment has posts or shows its
 * not-found text, then returns the English titles. The tests cover the text and genre filters, an
 * empty result, the archive toolbar buttons, paging by scrolling, paging restarting on a new
 * search, and reaching the archive from the categories screen and from a home section.
 */
package ir.zendetro.studio.cinema

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MovieGridAdapter
import ir.zendetro.studio.cinema.Harness.findByText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.Post
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.fragments.ArchiveFragment
import ir.zendetro.studio.cinema.view.fragments.CategoriesFragment
import ir.zendetro.studio.cinema.view.fragments.HomeFragment
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ir.zendetro.studio.cinema.Harness.frame
import ir.zendetro.studio.cinema.Harness.screen
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchArchiveTest {
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = StubBackend.start() }
    @After fun tearDown() { backend.stop() }

    /** The English titles the archive on screen lists, once its first page is in. */
    private fun archiveTitles(main: MainActivity): List<String> {
        // This is a var captured by the lambda, so the last list read is still available after
        // waitFor.
        var movies: List<Any> = emptyList()
        waitFor("the archive's posts") {
            val archive = screen(main) as? ArchiveFragment
            // as? and ?. make the check come out false, rather than throw, while the archive or
            // its adapter is not ready yet.
            movies = archive?.adapter?.movies ?: emptyList()
            // The not-found text also ends the wait, so an empty search returns an empty list
            // instead of hanging.
            movies.isNotEmpty() || archive?.view?.findViewById<View>(R.id.not_found_archive_tv)?.visibility == View.VISIBLE
        }
        // filterIsInstance drops any adapter items that are not Post.
        return movies.filterIsInstance<Post>().map { it.enTitle }
    }

    /** Opens the search panel from home's toolbar, fills it and runs the search. */
    private fun search(main: MainActivity, text: String, genrePosition: Int = 0) {
        val panel = main.findViewById<View>(R.id.search_frame_lyt)
        val genres = panel.findViewById<Spinner>(R.id.filter_spinner1)
        // The genre spinner gets its adapter only once the search options load, so setSelection
        // has entries to choose from.
        waitFor("the search options") { genres.adapter != null }
        // The search_btn on the screen's toolbar opens the panel, while the search_btn inside the
        // panel runs the search.
        screen(main).requireView().findViewById<View>(R.id.search_btn).performClick()
        panel.findViewById<EditText>(R.id.search_et).setText(text)
        genres.setSelection(genrePosition)
        panel.findViewById<View>(R.id.search_btn).performClick()
        frame(400)
        // assertNotEquals accepts both GONE and INVISIBLE once the panel has closed.
        assertNotEquals(View.VISIBLE, panel.visibility)
    }

    @Test
    fun searchByTextAndGenreListsOnlyMatchingPosts() {
        val main = Harness.startApp()
        search(main, "the", 4) // Crime
        // Only one post matches both "the" and the chosen genre.
        assertEquals(listOf("The Dark Knight"), archiveTitles(main))
        assertEquals(main.getString(R.string.search_result_hint_format, "the"),
            screen(main).requireView().findViewById<TextView>(R.id.archive_title).text.toString())
    }

    @Test
    fun aSearchWithNoMatchShowsNotFound() {
        val main = Harness.startApp()
        search(main, "no such film")
        assertEquals(emptyList<String>(), archiveTitles(main))
        val archive = screen(main).requireView()
        assertEquals(View.VISIBLE, archive.findViewById<View>(R.id.not_found_archive_tv).visibility)
        assertEquals(View.GONE, archive.findViewById<View>(R.id.archive_rv).visibility)
    }

    @Test
    fun theArchiveToolbarSearchesOpensTheMenuAndGoesBack() {
        val main = Harness.startApp()
        search(main, "the")
        archiveTitles(main)
        val bar = screen(main).requireView()
        bar.findViewById<View>(R.id.search_btn).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.search_frame_lyt).visibility)
        bar.findViewById<View>(R.id.menu_btn).performClick()
        assertTrue(main.slidingNav.isMenuOpened())
        bar.findViewById<View>(R.id.back_btn).performClick()
        waitFor("home") { screen(main) is HomeFragment }
    }

    @Test
    fun aSecondSearchStartsAtPageOne() {
        val main = Harness.startApp()
        search(main, "")
        // An empty query lists every post. The first page holds 10, and scrolling loads a second
        // page that brings the total to 14.
        assertEquals(10, archiveTitles(main).size)
        val grid = screen(main).requireView().findViewById<RecyclerView>(R.id.archive_rv)
        waitFor("page 2") { frame(); grid.scrollBy(0, 2000); archiveTitles(main).size == 14 }
        // toggleSearch reopens the panel, and tapping its search button runs the search again.
        main.toggleSearch()
        main.findViewById<View>(R.id.search_frame_lyt).findViewById<View>(R.id.search_btn).performClick()
        // The grid keeps the old adapter while the fragment now on screen has a different one.
        // That difference marks a fresh archive, and its 10 titles show paging restarted at page
        // one.
        waitFor("the new archive") { frame(); grid.adapter !== (screen(main) as? ArchiveFragment)?.adapter }
        assertEquals(10, archiveTitles(main).size)
    }

    @Test
    fun aCategoryFromTheCategoriesScreenListsItsPosts() {
        val main = Harness.startApp()
        val drawer = main.findViewById<RecyclerView>(R.id.drawer_items_rv)
        // Drawer position 1 opens the categories screen.
        drawer.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the categories screen") { screen(main) is CategoriesFragment }
        var item: View? = null
        waitFor("the sub-category") {
            frame()
            item = findByText(screen(main).requireView(), "Iranian films").firstOrNull()
            item != null
        }
        // The climb goes through parents from the matching text view to the row's parent_lyt, the
        // view that handles the tap.
        while (item!!.id != R.id.parent_lyt) item = item!!.parent as View
        item!!.performClick()
        waitFor("the archive") { screen(main) is ArchiveFragment }
        assertEquals(setOf("A Separation", "The Salesman", "Children of Heaven"), archiveTitles(main).toSet())
        assertEquals(main.getString(R.string.search_result),
            screen(main).requireView().findViewById<TextView>(R.id.archive_title).text.toString())

        // a poster opens its detail
        var poster: View? = null
        waitFor("the posters") { frame(); poster = findByText(screen(main).requireView(), "A Separation").firstOrNull(); poster != null }
        while (poster!!.id != R.id.parent_lyt) poster = poster!!.parent as View
        poster!!.performClick()
        waitFor("the detail") { screen(main) is MovieDetailFragment }
        // The detail receives the tapped post as its "movie" argument, and that post is 103.
        assertEquals(103, (screen(main).requireArguments().getSerializable("movie") as Post).id)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        val main = Harness.startApp()
        val sections = main.findViewById<RecyclerView>(R.id.home_sections_rv)
        // The first home section must be "New films", since its all_btn is what opens the archive.
        waitFor("the films section") { frame(); sections.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.section_title)?.text == "New films" }
        sections.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.all_btn).performClick()
        assertEquals(10, archiveTitles(main).size)
        val grid = screen(main).requireView().findViewById<RecyclerView>(R.id.archive_rv)
        val adapter = grid.adapter as MovieGridAdapter
        // 12 posts after the second page means the list has reached its last page.
        waitFor("page 2") { frame(); grid.scrollBy(0, 2000); adapter.movies.filterIsInstance<Post>().size == 12 }
        // The posts request count is saved here, so the test can show that later scrolls fetch
        // nothing more.
        val requests = backend.requestCount("posts")
        repeat(5) { frame(); grid.scrollBy(0, 2000) }
        // Once the last page is in, the adapter's loading row goes and loadingAdded is false.
        waitFor("the loading row to go") { !adapter.loadingAdded }
        assertEquals(requests, backend.requestCount("posts"))
    }
}
