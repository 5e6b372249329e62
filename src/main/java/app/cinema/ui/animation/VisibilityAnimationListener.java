/*
 * Adapts a Kotlin function with no arguments to the view animation listener interface, so a
 * callback can run once an animation has finished. Start and repeat events are ignored.
 */
package app.cinema.ui.animation;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback when the animation ends.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final Function0<Unit> callback;

    public VisibilityAnimationListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.invoke();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
