/*
 * Multiplies together one pinch gesture's scale factors and changes the player's resize mode only
 * when the fingers lift, so the mode never flips in the middle of a gesture.
 */
package app.cinema.client.main.gestures

import android.view.ScaleGestureDetector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

/** A pinch out zooms the video to fill the screen; a pinch in fits it back. */
class PinchZoomListener(private val playerView: PlayerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Running product of the scale factors since the gesture began. It is reset to 1 at each new
     * pinch.
     */
    private var scale = 1f

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scale = 1f
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scale *= detector.scaleFactor
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // A net factor of exactly 1 keeps the current mode. For example, 1.2 then 0.8 gives 0.96,
        // which switches to fit.
        if (scale > 1f) playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        else if (scale < 1f) playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
}
