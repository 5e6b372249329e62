/*
 * Robolectric tests for PlayerActivity. The activity is built directly with an intent carrying two
 * StreamLink items that share one SRT subtitle. startPlayer builds, sets up and shows the
 * activity; uri reads the URI of the ExoPlayer's current media item; option taps a row in the
 * quality or subtitle list; pinch feeds a two-finger gesture into onTouchEvent. The tests check
 * the default link and its subtitle, which option panels are visible, seeking by the buttons, the
 * resize mode after pinches, and closing.
 */
package ir.zendetro.studio.cinema

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import ir.zendetro.studio.cinema.Harness.idle
import ir.zendetro.studio.cinema.model.StreamLink
import ir.zendetro.studio.cinema.view.activities.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * This prefix is shared by both videos and the subtitle, so the tests can compare full URIs.
     */
    private val media = "http://127.0.0.1:8080/media/"

    /** The player as the detail screen starts it: post 101's two stream links, each with its SRT. */
    private fun startPlayer(): PlayerActivity {
        // arrayListOf gives an ArrayList, which is Serializable, so putExtra stores the links as a
        // serializable "streamLinks" extra.
        val links = arrayListOf(
            StreamLink(media + "inception-720p.mp4", "720p", media + "inception.srt"),
            StreamLink(media + "inception-1080p.mp4", "1080p", media + "inception.srt"))
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("streamLinks", links)
        // setup runs the activity through create, start and resume, and visible attaches its
        // window so views are laid out and clickable.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().visible().get()
        idle()
        return player
    }

    private fun visibility(activity: PlayerActivity, id: Int) = activity.findViewById<View>(id).visibility

    /**
     * Each !! throws if the player, its current media item or that item's playback properties are
     * null.
     */
    private fun uri(activity: PlayerActivity) = activity.player!!.currentMediaItem!!.playbackProperties!!.uri.toString()

    /** Taps the option at index in the options list. */
    private fun option(activity: PlayerActivity, list: Int, index: Int) {
        val rv = activity.findViewById<RecyclerView>(list)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // then fails the test. The idle afterwards lets the click's effects run.
        rv.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.parent_lyt).performClick()
        idle()
    }

    @Test
    fun playsFirstLinkWithSubtitleThenSwitchesQuality() {
        val activity = startPlayer()
        assertEquals(media + "inception-720p.mp4", uri(activity))
        // single() also asserts there is exactly one subtitle on the first link.
        val subtitle = activity.player!!.currentMediaItem!!.playbackProperties!!.subtitles.single()
        assertEquals(media + "inception.srt", subtitle.uri.toString())
        assertEquals(MimeTypes.APPLICATION_SUBRIP, subtitle.mimeType)

        activity.findViewById<View>(R.id.quality_btn).performClick()
        idle()
        // The quality button swaps the base controller for the extra-options layout and shows only
        // the qualities list.
        assertEquals(View.VISIBLE, visibility(activity, R.id.extra_options_lyt))
        assertEquals(View.GONE, visibility(activity, R.id.base_controller_lyt))
        assertEquals(View.VISIBLE, visibility(activity, R.id.qualities_rv))
        assertEquals(View.GONE, visibility(activity, R.id.subtitles_rv))
        // Row 1 is the second link, the 1080p one.
        option(activity, R.id.qualities_rv, 1)
        assertEquals(media + "inception-1080p.mp4", uri(activity))
        // The new quality starts from position 0 rather than carrying over the old position.
        assertEquals(0L, activity.player!!.currentPosition)
        // The controller hiding brings the base controller back for the next time it shows.
        activity.findViewById<PlayerView>(R.id.player_view).hideController()
        idle()
        assertEquals(View.VISIBLE, visibility(activity, R.id.base_controller_lyt))
    }

    @Test
    fun subtitlesSwitchOnAndOff() {
        val activity = startPlayer()
        // Subtitles start hidden even though the link has one.
        assertEquals(View.GONE, visibility(activity, R.id.subtitle_view))
        activity.findViewById<View>(R.id.subtitle_btn).performClick()
        idle()
        assertEquals(View.VISIBLE, visibility(activity, R.id.subtitles_rv))
        assertEquals(View.GONE, visibility(activity, R.id.qualities_rv))
        // Subtitle row 1 shows the subtitle view, and row 0 hides it again.
        option(activity, R.id.subtitles_rv, 1)
        assertEquals(View.VISIBLE, visibility(activity, R.id.subtitle_view))
        option(activity, R.id.subtitles_rv, 0)
        assertEquals(View.GONE, visibility(activity, R.id.subtitle_view))
    }

    @Test
    fun seekPinchAndClose() {
        val activity = startPlayer()
        activity.findViewById<View>(R.id.forward).performClick()
        activity.findViewById<View>(R.id.forward).performClick()
        // Each forward tap moves 10 000 ms from 0, so two taps give 20 000 and one rewind brings
        // it back to 10 000.
        assertEquals(20_000L, activity.player!!.currentPosition)
        activity.findViewById<View>(R.id.rewind).performClick()
        assertEquals(10_000L, activity.player!!.currentPosition)

        val playerView = activity.findViewById<PlayerView>(R.id.player_view)
        // Spreading the fingers from a half-span of 100 to 300 switches to zoom, and the reverse
        // pinch goes back to fit.
        pinch(activity, 100f, 300f)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.resizeMode)
        pinch(activity, 300f, 100f)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.resizeMode)

        activity.findViewById<View>(R.id.close_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    /** Two fingers on the activity whose distance from the centre goes from one half-span to the other. */
    private fun pinch(activity: PlayerActivity, from: Float, to: Float) {
        // Every event shares this down time, as one gesture needs.
        val t = SystemClock.uptimeMillis()
        // Pointer ids 0 and 1 stay fixed across events, so the gesture detector tracks the same
        // two fingers.
        val ids = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        fun event(time: Long, action: Int, count: Int, half: Float): MotionEvent {
            // Both fingers sit at y 500 with x at 500 minus or plus half, so their distance is
            // twice half. A half of 100 puts them 200 px apart, and 300 puts them 600 px apart.
            val coords = arrayOf(MotionEvent.PointerCoords().apply { x = 500f - half; y = 500f },
                MotionEvent.PointerCoords().apply { x = 500f + half; y = 500f })
            return MotionEvent.obtain(t, time, action, count, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        activity.onTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, from))
        // The pointer index 1 is shifted into the action's index bits, which marks the second
        // finger as the one going down.
        activity.onTouchEvent(event(t + 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from))
        // Ten moves, 10 ms apart, step the half-span linearly. With 100 to 300, step 5 gives 100 +
        // 200 * 5 / 10 = 200.
        for (step in 1..10) activity.onTouchEvent(event(t + 10 + step * 10, MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 10))
        // The second finger lifts first with a two-pointer event, then ACTION_UP ends the gesture
        // with one pointer.
        activity.onTouchEvent(event(t + 130, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to))
        activity.onTouchEvent(event(t + 140, MotionEvent.ACTION_UP, 1, to))
    }
}
