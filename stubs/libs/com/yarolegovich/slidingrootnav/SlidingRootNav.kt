// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served by any registry here):
// a drawer whose menu lies under the activity content; opening slides the content aside to reveal it.
package com.yarolegovich.slidingrootnav

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

enum class SlideGravity { LEFT, RIGHT }

interface SlidingRootNav {
    fun isMenuClosed(): Boolean
    fun isMenuOpened(): Boolean
    fun openMenu()
    fun openMenu(animated: Boolean)
    fun closeMenu()
    fun closeMenu(animated: Boolean)
    fun getLayout(): SlidingRootNavLayout
}

/**
 * Unlike the SlidingRootNav library, where dragging the content sideways also opens and closes the
 * menu, menus built by this stub move only when openMenu or closeMenu is called.
 */
class SlidingRootNavBuilder(private val activity: Activity) {
    private var menuOpened = false
    private var contentClickableWhenMenuOpened = true
    private var menuLayoutRes = 0
    private var gravity = SlideGravity.LEFT

    fun withMenuOpened(opened: Boolean) = apply { menuOpened = opened }
    fun withContentClickableWhenMenuOpened(clickable: Boolean) = apply { contentClickableWhenMenuOpened = clickable }
    fun withMenuLayout(@LayoutRes layoutRes: Int) = apply { menuLayoutRes = layoutRes }
    fun withGravity(gravity: SlideGravity) = apply { this.gravity = gravity }

    /** Moves the activity content into a new [SlidingRootNavLayout] above the inflated menu. */
    fun inject(): SlidingRootNav {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val content = root.getChildAt(0)
        if (content != null) root.removeView(content)
        val layout = SlidingRootNavLayout(activity)
        layout.slideGravity = gravity
        layout.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened
        val menu = if (menuLayoutRes != 0) LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false)
        else FrameLayout(activity)
        layout.setViews(menu, content)
        root.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layout.changeMenuVisibility(false, if (menuOpened) 1f else 0f)
        return layout
    }
}
