package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the view when a hiding reveal ends; a showing reveal leaves it visible. */
class RevealListener(private val show: Boolean, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Only a hiding reveal changes visibility; INVISIBLE keeps the view's layout space.
        if (!show) view.visibility = View.INVISIBLE
    }
}
