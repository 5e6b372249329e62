/*
 * Tests the favourites screen, reached through drawer item 2 as a signed-in user, against a
 * StubBackend started and stopped around each test. openFavourites stores the sign-in, starts the
 * app, waits until the drawer's row is laid out and clicks it. posts counts only adapter positions
 * of view type 20, so page sizes ignore other rows. One test pages through the favourites, opens a
 * poster's detail and returns to home. The other checks the empty state for a user with none.
 */
package ir.zendetro.studio.cinema

import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.Harness.waitFor
import ir.zendetro.studio.cinema.model.Post
import ir.zendetro.studio.cinema.view.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private lateinit var backend: StubBackend

    @Before fun setUp() { backend = StubBackend.start() }
    @After fun tearDown() = backend.stop()

    /** Signs the user in, starts the app and opens the favourites through the drawer's item 2. */
    private fun openFavourites(username: String): MainActivity {
        Harness.signIn(backend, username)
        val main = Harness.startApp()
        val drawer = main.findViewById<RecyclerView>(R.id.drawer_items_rv)
        // The row's view holder is null until the drawer is laid out, so the click waits for it.
        waitFor("the drawer items") { drawer.findViewHolderForAdapterPosition(2) != null }
        drawer.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        return main
    }

    /**
     * Asks the adapter for each position's view type instead of counting children, so rows not yet
     * laid out still count.
     */
    private fun posts(list: RecyclerView) = (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == 20 }

    @Test
    fun favouritesPageOnScrollAndPosterOpensDetail() {
        // The loop adds 11 favourites, so the 13 expected below include 2 that the backend already
        // holds for sara.
        for (id in 102..112) backend.addFavorite("sara", id) // 13 favourites: two pages
        val main = openFavourites("sara")
        val list = main.findViewById<RecyclerView>(R.id.favorites_rv)
        waitFor("the first page") { posts(list) == 10 }
        list.scrollBy(0, 100_000)
        // Item count equal to the posts means no extra row remains once the last page is in.
        waitFor("the second page") { posts(list) == 13 && list.adapter!!.itemCount == 13 }
        list.scrollBy(0, 100_000)
        idle()
        // The third scroll, past the last page, must send no further request.
        assertEquals(2, backend.requestCount("favorites"))

        list.scrollToPosition(0)
        idle()
        // The first poster is expected to be post 112, the last one added, so the list is ordered
        // latest first.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parent_lyt).performClick()
        idle()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        assertEquals(R.id.movieDetailFragment, nav.currentDestination!!.id)
        assertEquals(112, (nav.currentBackStackEntry!!.arguments!!.getSerializable("movie") as Post).id)

        main.onBackPressed()
        idle()
        // Back from the detail, the list still holds both pages' 13 posts.
        assertEquals(13, posts(main.findViewById(R.id.favorites_rv)))
        main.findViewById<View>(R.id.back_btn).performClick()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun noFavouritesShowsNotFound() {
        val main = openFavourites("ali")
        // ali has no favourites: the message shows and the list is hidden.
        waitFor("the empty message") { main.findViewById<View>(R.id.not_found_tv).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.favorites_rv).visibility)
    }
}
