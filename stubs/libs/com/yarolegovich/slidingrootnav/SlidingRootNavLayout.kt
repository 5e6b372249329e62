// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served by any registry here):
// the root layout holding the menu (below) and the content container (on top) that slides aside.
package com.yarolegovich.slidingrootnav

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

/**
 * Unlike the library, no drag gesture moves the menu here; only the open and close calls do.
 */
class SlidingRootNavLayout(context: Context) : FrameLayout(context), SlidingRootNav {
    internal var slideGravity = SlideGravity.LEFT
    internal var contentClickableWhenMenuOpened = true
    private var opened = false
    private var progress = 0f
    private var menu: View? = null

    /** Holds the activity content; while the menu is open and content isn't clickable, a tap closes the menu. */
    private val contentContainer = object : FrameLayout(context) {
        private fun blocking() = opened && !contentClickableWhenMenuOpened

        override fun onInterceptTouchEvent(ev: MotionEvent) = blocking() || super.onInterceptTouchEvent(ev)

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            if (!blocking()) return super.onTouchEvent(ev)
            if (ev.actionMasked == MotionEvent.ACTION_UP) closeMenu()
            return true
        }
    }

    internal fun setViews(menuView: View, content: View?) {
        menu = menuView
        addView(menuView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        if (content != null) contentContainer.addView(content)
        addView(contentContainer, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /** Moves the content to [progress] (1f open, 0f closed); the state changes at once, the view may animate. */
    fun changeMenuVisibility(animated: Boolean, progress: Float) {
        this.progress = progress
        opened = progress > 0f
        if (opened) menu?.visibility = View.VISIBLE
        val direction = if (slideGravity == SlideGravity.LEFT) 1f else -1f
        // Offset and scale are fixed here; the library sets them through its builder.
        val translation = direction * width * 0.6f * progress
        val scale = 1f - 0.1f * progress
        val hideMenu = Runnable { if (!opened) menu?.visibility = View.INVISIBLE }
        contentContainer.animate().cancel()
        if (animated) {
            contentContainer.animate().translationX(translation).scaleX(scale).scaleY(scale)
                .setDuration(250).withEndAction(hideMenu).start()
        } else {
            contentContainer.translationX = translation
            contentContainer.scaleX = scale
            contentContainer.scaleY = scale
            hideMenu.run()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        changeMenuVisibility(false, progress) // width was unknown (0) before the first layout
    }

    override fun isMenuClosed() = !opened
    override fun isMenuOpened() = opened
    override fun openMenu() = openMenu(true)
    override fun openMenu(animated: Boolean) = changeMenuVisibility(animated, 1f)
    override fun closeMenu() = closeMenu(true)
    override fun closeMenu(animated: Boolean) = changeMenuVisibility(animated, 0f)
    override fun getLayout() = this
}
