package app.util

import android.animation.AnimatorListenerAdapter

/** An animator listener that does nothing at any step. */
class AnimationListenerAdapter : AnimatorListenerAdapter()
