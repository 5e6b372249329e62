/*
 * Plays video streams with ExoPlayer. The list of stream links comes from the launching intent.
 * onCreate builds the player, styles a separate subtitle view, wires button, controller and
 * pinch-zoom listeners, and fills two option lists: subtitles off/on and one entry per stream
 * quality. It then calls loadStream for the first link. loadStream swaps in a new MediaItem and is
 * safe to call again once streamLinks is set. The lifecycle callbacks pause and resume playback
 * and release the player on destroy, and the companion helpers switch between the base controller
 * layout and the extra options layout.
 */
package ir.zendetro.studio.cinema.view.activities

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OptionAdapter
import app.base.BaseActivity
import app.cinema.client.main.gestures.PinchZoomListener
import app.ui.callbacks.ControllerVisibilityListener
import app.ui.callbacks.SubtitleCuesObserver
import app.ui.callbacks.QualitySelectListener
import app.ui.callbacks.SubtitleVisibilityListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.Lists
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.model.Film
import ir.zendetro.studio.cinema.model.StreamLink
import ir.zendetro.studio.cinema.model.SubtitleLang
import ir.zendetro.studio.cinema.model.Taxonomy
import app.font.FontLoader
import app.ui.callbacks.PlayerClickListener
import java.util.ArrayList

class PlayerActivity : BaseActivity() {

    /**
     * Nullable, and every use goes through ?., so player calls made before onCreate assigns it do
     * nothing.
     */
    var player: SimpleExoPlayer? = null
    var subtitleAdapter: OptionAdapter? = null
    var qualityAdapter: OptionAdapter? = null
    /**
     * Assigned in onCreate before loadStream reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var streamLinks: List<StreamLink>
    var gestureDetector: ScaleGestureDetector? = null

    companion object {

        /**
         * Index into streamLinks of the stream played when the screen opens.
         */
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun showBaseController(activity: PlayerActivity) {
            activity.findViewById<ConstraintLayout>(R.id.extra_options_lyt).visibility = View.GONE
            activity.findViewById<ConstraintLayout>(R.id.base_controller_lyt).visibility =
                View.VISIBLE
        }

        @JvmStatic
        fun showExtraOptions(activity: PlayerActivity) {
            activity.findViewById<ConstraintLayout>(R.id.base_controller_lyt).visibility = View.GONE
            activity.findViewById<ConstraintLayout>(R.id.extra_options_lyt).visibility =
                View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the status and navigation bars before the content view is set.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        setContentView(R.layout.activity_player)


        val extras = intent.extras

        // If the intent has no extras, null is cast to a non-null list and this throws, so callers
        // must always pass "streamLinks".
        streamLinks = extras?.getSerializable("streamLinks") as List<StreamLink>

        val playerView = findViewById<PlayerView>(R.id.player_view)
        val gestureListener = PinchZoomListener(playerView)
        // The detector only receives events forwarded from onTouchEvent below.
        gestureDetector = ScaleGestureDetector(this,gestureListener )

        player = SimpleExoPlayer.Builder(this).build()

        findViewById<PlayerView>(R.id.player_view).player = player

        // / Subtitle Initialization
        val edgeColor: Int = Color.argb(255, 43, 43, 43)
        val foregroundColor: Int = Color.argb(255, 218, 218, 218)
        val typeFace = FontLoader.loadTypeface(this, 0)
        val subtitleStyle = CaptionStyleCompat(
            foregroundColor,
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_OUTLINE,
            edgeColor,
            typeFace
        )

        // The player view's built-in subtitles are hidden. Cues are shown in the separate
        // subtitle_view instead, which also starts hidden and receives text output through
        // SubtitleCuesObserver.
        findViewById<PlayerView>(R.id.player_view).subtitleView?.visibility = View.GONE
        findViewById<SubtitleView>(R.id.subtitle_view).setStyle(subtitleStyle)
        findViewById<SubtitleView>(R.id.subtitle_view).visibility = View.GONE

        player?.addTextOutput(SubtitleCuesObserver(this))


        //// buttons click listeners
        findViewById<AppCompatImageButton>(R.id.forward).setOnClickListener(
            PlayerClickListener(
                0,
                this
            )
        )
        findViewById<AppCompatImageButton>(R.id.rewind).setOnClickListener(
            PlayerClickListener(
                1,
                this
            )
        )

        findViewById<LinearLayout>(R.id.subtitle_btn).setOnClickListener(
            PlayerClickListener(
                2,
                this
            )
        )
        findViewById<LinearLayout>(R.id.quality_btn).setOnClickListener(
            PlayerClickListener(
                3,
                this
            )
        )
        findViewById<AppCompatImageButton>(R.id.close_btn).setOnClickListener(
            PlayerClickListener(
                4,
                this
            )
        )



        findViewById<PlayerView>(R.id.player_view).setControllerVisibilityListener(
            ControllerVisibilityListener(
                this
            )
        )

        // Exactly two subtitle options: index 0 is "off" and index 1 is "on".
        val subtitleLangs = ArrayList<Taxonomy>()

        val subtitleOff = SubtitleLang()
        val subtitleOn = SubtitleLang()
        subtitleOff.name = getString(R.string.off)
        subtitleOn.name = getString(R.string.on)

        subtitleLangs.add(subtitleOff)
        subtitleLangs.add(subtitleOn)

        // One option per stream link in the same order, so option n corresponds to streamLinks[n].
        val qualities = ArrayList<Film>()
        for (item in streamLinks) {
            qualities.add(Film(item.url, item.quality))
        }

        subtitleAdapter = OptionAdapter(this, subtitleLangs)
        qualityAdapter = OptionAdapter(this, qualities)
        findViewById<RecyclerView>(R.id.subtitles_rv).adapter = subtitleAdapter
        findViewById<RecyclerView>(R.id.qualities_rv).adapter = qualityAdapter

        subtitleAdapter?.optionListener = SubtitleVisibilityListener(this)
        qualityAdapter?.optionListener = QualitySelectListener(this)


        // Throws IndexOutOfBoundsException if the intent supplied an empty list.
        loadStream(DEFAULT_POSITION)
    }

    /**
     * Replaces whatever is playing with streamLinks[position], for example loadStream(1) with two
     * links plays the second. position must be a valid index, and the URL and subtitle URL come
     * from the same entry.
     */
    fun loadStream(position: Int) {
        val videoUrl = Uri.parse(streamLinks[position].url)
        val subtitleUrl = Uri.parse(streamLinks[position].urlSubtitle)

        // The subtitle is always declared as SubRip whatever urlSubtitle points to, with no language
        // and -1 for selection flags.
        val subtitle: MediaItem.Subtitle =
            MediaItem.Subtitle(subtitleUrl, MimeTypes.APPLICATION_SUBRIP, null, -1)

        val mediaItem: MediaItem =
            MediaItem.Builder()
                .setUri(videoUrl)
                .setSubtitles(Lists.newArrayList(subtitle))
                .build()


        // Prepare must follow setMediaItem so the new item is loaded, and playWhenReady starts it
        // once buffered.
        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here, but the field still points to it afterwards.
        player?.release()
    }

    /**
     * Both onPause and onStop stop playback, and onResume restarts it, so returning to the screen
     * resumes automatically.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
    }

    /**
     * The result of super is ignored and true is returned, so the activity consumes every touch
     * that reaches it after forwarding it to the pinch detector.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        gestureDetector?.onTouchEvent(event)
        return true
    }

}
