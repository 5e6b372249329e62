/*
 * Exercises the home screen of an app started through Harness against a StubBackend: its sections,
 * slider, signed-in avatar, menu and search. section finds a section's row by name in
 * HomeFragment's settings, scrolls it into view and waits until the row's inner list has children.
 * Posters are found by their title text with findByText, then climbed to their clickable
 * parent_lyt. Where each click leads is read from the shown fragment's arguments or from the
 * activity it started.
 */
package ir.zendetro.studio.cinema

import android.os.Looper
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ir.zendetro.studio.cinema.Harness.findByText
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.Post
import ir.zendetro.studio.cinema.model.StreamLink
import ir.zendetro.studio.cinema.network.networkModels.GetPostsParams
import ir.zendetro.studio.cinema.view.activities.MainActivity
import ir.zendetro.studio.cinema.view.activities.PlayerActivity
import ir.zendetro.studio.cinema.view.fragments.ArchiveFragment
import ir.zendetro.studio.cinema.view.fragments.HomeFragment
import ir.zendetro.studio.cinema.view.fragments.MovieDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ir.zendetro.studio.cinema.Harness.frame
import ir.zendetro.studio.cinema.Harness.screen
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = StubBackend.start() }
    @After fun tearDown() { backend.stop() }

    /** The row of the section with that name, scrolled into view once its posts are shown. */
    private fun section(main: MainActivity, name: String): View {
        val sections = main.findViewById<RecyclerView>(R.id.home_sections_rv)
        var row: View? = null
        waitFor("section $name with posts") {
            // Runs the looper's clock a frame, so rows changed by data that just arrived are laid
            // out before the lookup.
            frame()
            // at stays -1 until the settings hold the name; then nothing scrolls, no holder is
            // found and the wait goes on.
            val at = HomeFragment.getHomeSettings(screen(main) as HomeFragment).indexOfFirst { it.name == name }
            if (at >= 0) sections.scrollToPosition(at)
            row = sections.findViewHolderForAdapterPosition(at)?.itemView
            (row?.findViewById<RecyclerView>(R.id.movies_rv)?.childCount ?: 0) > 0
        }
        // The title check confirms the found row is the named section and not a neighbour.
        assertEquals(name, row!!.findViewById<TextView>(R.id.section_title).text.toString())
        return row!!
    }

    @Test
    fun sectionsShowTheirPostsAPosterOpensTheDetailAndShowAllTheArchive() {
        val main = Harness.startApp()
        assertTrue(screen(main) is HomeFragment)
        // each section lists its own posts: films (category 10) by date, the series (category 12)
        assertTrue(findByText(section(main, "New films"), "Oppenheimer").isNotEmpty())
        val series = section(main, "Series")
        // Shahrzad appears in Series but Oppenheimer does not, so sections do not share posts.
        assertTrue(findByText(series, "Shahrzad").isNotEmpty())
        assertTrue(findByText(series, "Oppenheimer").isEmpty())

        var poster = findByText(series, "Breaking Bad")[0]
        // Climbs from the title text to its parent_lyt ancestor, the view that takes the click.
        while (poster.id != R.id.parent_lyt) poster = poster.parent as View
        poster.performClick()
        waitFor("the detail") { screen(main) is MovieDetailFragment }
        // Breaking Bad reaches the detail as post 113 in its "movie" argument.
        assertEquals(113, (screen(main).requireArguments().getSerializable("movie") as Post).id)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("home again") { screen(main) is HomeFragment }

        // The row is looked up again, since the one found before the detail may no longer be
        // shown.
        section(main, "Series").findViewById<View>(R.id.all_btn).performClick()
        waitFor("the archive") { screen(main) is ArchiveFragment }
        val params = screen(main).requireArguments().getSerializable("params") as GetPostsParams
        // The archive receives the section's filter, category 12.
        assertEquals(12, params.filters["category"]!!.term_id)
        waitFor("the section's posts in the archive") { findByText(main.window.decorView, "Shahrzad").isNotEmpty() }
    }

    @Test
    fun sliderPlayStartsThePlayerWithItsLinksAndATapOpensTheDetail() {
        val main = Harness.startApp()
        val slides = main.findViewById<RecyclerView>(R.id.slider_rv)
        waitFor("the sliders") { slides.childCount > 0 }
        val first = slides.findViewHolderForAdapterPosition(0)!!.itemView
        first.findViewById<View>(R.id.btn_play).performClick()
        // Read straight after the click with no idle, so the play button starts the player at
        // once.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val links = intent.getSerializableExtra("streamLinks") as List<StreamLink>
        // The links keep their order: 720p then 1080p.
        assertEquals(listOf("720p", "1080p"), links.map { it.quality })
        // 112 has no stream links: no play button
        slides.scrollToPosition(1)
        // The second slide's holder exists only once the scroll is laid out.
        waitFor("the second slide") { slides.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.GONE, slides.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.play_lyt).visibility)

        // A tap on the slide outside its play button opens the detail of post 101.
        first.performClick()
        waitFor("the detail") { screen(main) is MovieDetailFragment }
        assertEquals(101, (screen(main).requireArguments().getSerializable("movie") as Post).id)
    }

    @Test
    fun aSignedInUserSeesTheirAvatar() {
        Harness.signIn(backend, "sara")
        val main = Harness.startApp()
        val avatar = main.findViewById<ImageView>(R.id.profile_img)
        // The tag holds the avatar's address at once, while the picture loads later, hence the
        // wait for a BitmapDrawable.
        assertEquals("http://127.0.0.1:8080/img/avatar-sara.png", avatar.tag)
        waitFor("the avatar's picture") { avatar.drawable is BitmapDrawable }
    }

    @Test
    fun menuOpensTheDrawerAndSearchTogglesThePanel() {
        val main = Harness.startApp()
        val home = screen(main).requireView()
        val panel = main.findViewById<View>(R.id.search_frame_lyt)
        // Not VISIBLE covers both GONE and INVISIBLE at the start.
        assertTrue(panel.visibility != View.VISIBLE)
        home.findViewById<View>(R.id.search_btn).performClick()
        // The search button shows the panel at once, with no idle needed.
        assertEquals(View.VISIBLE, panel.visibility)
        home.findViewById<View>(R.id.menu_btn).performClick()
        assertTrue(main.slidingNav.isMenuOpened())
    }
}
