/*
 * Shared helpers used from both Java and Kotlin screens: snackbars and dialogs, image loading,
 * preference edits and height animations. Kotlin extension shortcuts at the end forward to this
 * object. The overloads that take a mask copy Kotlin default arguments for Java callers: each set
 * bit replaces one argument with its default before the full method runs. Images are fetched on a
 * small thread pool and handed back to the view. The view's tag is used to drop a result whose URL
 * the view no longer shows.
 */
package app.persiandate

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.constants.MessageType
import com.google.android.material.snackbar.Snackbar
import ir.zendetro.studio.cinema.R
import java.net.URL
import java.util.concurrent.Executors

/** Shared UI helpers: messages, dialogs, image loading and expand/collapse animations. */
object AppUtils {
    /**
     * Two daemon threads, so at most two downloads run at once and the pool never keeps the
     * process alive.
     */
    private val imageLoader = Executors.newFixedThreadPool(2) { r -> Thread(r).apply { isDaemon = true } }

    /** Shows the drawable at once, then the image at url when it has been fetched. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, context: Context, url: String? = null, @DrawableRes localSrc: Int = 0) {
        // 0 means no placeholder. Any other value is shown straight away while the download runs.
        if (localSrc != 0) view.setImageResource(localSrc)
        // The tag is set even when url is null. That makes any earlier download for this view fail
        // the tag check below.
        view.tag = url
        // With no URL, only the placeholder (if any) stays.
        if (url.isNullOrEmpty()) return
        imageLoader.execute {
            // Any error while opening or decoding yields null, which leaves the placeholder in
            // place.
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            // view.post moves the result back to the view's thread. The tag check drops the result
            // if the view was given another URL in the meantime.
            if (bitmap != null) view.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }

    /** Java form with the default mask: bit 2 drops url, bit 4 drops localSrc. */
    @JvmStatic
    fun loadImage(view: ImageView, context: Context, url: String?, localSrc: Int, mask: Int) =
        loadImage(view, context, if (mask and 2 != 0) null else url, if (mask and 4 != 0) 0 else localSrc)

    /** A snackbar over the activity's content, coloured by type, with an optional action. */
    @JvmStatic
    @JvmOverloads
    fun showMessage(activity: Activity, message: String?, duration: Int = Snackbar.LENGTH_LONG, messageType: MessageType? = MessageType.INFO,
                    dismissible: Boolean = false, buttonText: String? = "", onClick: (() -> Unit)? = null) {
        // A null message is shown as empty text. The bar is anchored to the activity's content
        // view.
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message ?: "", duration)
        // A null type falls into the else branch and gets the info colour.
        snackbar.view.setBackgroundColor(activity.getColor(when (messageType) {
            MessageType.ERROR -> R.color.message_error
            MessageType.SUCCESS -> R.color.message_success
            else -> R.color.message_info
        }))
        // An action appears when there is a label or the bar is dismissible. For example,
        // dismissible true with buttonText "" gives an OK button whose tap runs onClick if one was
        // given.
        if (!buttonText.isNullOrEmpty() || dismissible)
            snackbar.setAction(if (buttonText.isNullOrEmpty()) activity.getString(R.string.ok) else buttonText) { onClick?.invoke() }
        snackbar.show()
    }

    /** Java form with the default mask: bits 2, 4, 8, 16 and 32 default the arguments after the message. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String?, duration: Int, messageType: MessageType?, dismissible: Boolean,
                    buttonText: String?, onClick: (() -> Unit)?, mask: Int) =
        showMessage(activity, message, if (mask and 2 != 0) Snackbar.LENGTH_LONG else duration,
            if (mask and 4 != 0) MessageType.INFO else messageType, mask and 8 == 0 && dismissible,
            if (mask and 16 != 0) "" else buttonText, if (mask and 32 != 0) null else onClick)

    /**
     * A duration of -1 becomes LENGTH_LONG. Every other value is passed on unchanged.
     */
    @JvmStatic
    fun showSnackBar(activity: BaseActivity, message: String?, duration: Int, type: MessageType?, dismissible: Boolean,
                     buttonText: String?, onClick: (() -> Unit)?) =
        showMessage(activity, message, if (duration == -1) Snackbar.LENGTH_LONG else duration, type, dismissible, buttonText, onClick)

    /**
     * The -1 mapping above does not apply here. The duration is passed as given unless bit 2 of
     * the mask is set.
     */
    @JvmStatic
    fun showSnackBar(activity: BaseActivity, message: String?, duration: Int, type: MessageType?, dismissible: Boolean,
                     buttonText: String?, onClick: (() -> Unit)?, mask: Int) =
        showMessage(activity, message, duration, type, dismissible, buttonText, onClick, mask)

    /** A dialog with the message, a positive button running positiveLambda and a cancel button. */
    @JvmStatic
    fun showDialog(activity: Activity, message: String, customPositiveTitle: String = activity.getString(R.string.yes),
                   positiveLambda: () -> Unit = {}) {
        // Only the positive button runs positiveLambda. Cancel has no listener.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(customPositiveTitle) { _, _ -> positiveLambda() }
            .setNegativeButton(activity.getString(R.string.cancel), null)
            .show()
    }

    /**
     * Forwards to the extension at the end of this file. It takes a new editor, lets block write
     * to it and saves the changes with apply, which writes to disk asynchronously.
     */
    @JvmStatic
    fun editPreferences(preferences: SharedPreferences, block: (SharedPreferences.Editor) -> Unit) =
        preferences.editPreferences(block)

    /** Grows the view from no height to its wrapped height; the caller starts it. */
    @JvmStatic
    fun getExpandAnimation(view: View): Animation {
        // Measures at the parent's exact width with no height limit to find the wrapped height.
        // The cast requires the parent to be a View, and a parent not yet laid out has width 0.
        view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val target = view.measuredHeight
        // Starts at one pixel. Later frames keep at least 1, so for a target of 300, t 0.002 gives
        // 0, which is raised to 1.
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        return object : Animation() {
            override fun applyTransformation(t: Float, transformation: Transformation?) {
                // For a target of 400, t 0.5 gives 200. The last frame switches to WRAP_CONTENT
                // instead of a fixed pixel height, so the view can still resize with its content
                // afterwards.
                view.layoutParams.height = if (t == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (target * t).toInt().coerceAtLeast(1)
                view.requestLayout()
            }

            /**
             * Declares that the animation changes the view's bounds, since the height changes on
             * every frame.
             */
            override fun willChangeBounds() = true
        }.apply { duration = 200 }
    }

    /** Shrinks the view to nothing, hides it, then runs the callback. */
    @JvmStatic
    fun collapse(view: View, callback: (() -> Unit)?) {
        // Uses the last measured height, so a view that has never been measured collapses from 0.
        val initial = view.measuredHeight
        view.startAnimation(object : Animation() {
            override fun applyTransformation(t: Float, transformation: Transformation?) {
                // The final frame hides the view and restores WRAP_CONTENT, so a later
                // getExpandAnimation measures it from its content again.
                if (t == 1f) {
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    // For an initial height of 300, t 0.25 gives 300 - 75 = 225.
                    view.layoutParams.height = initial - (initial * t).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds() = true
        }.apply {
            duration = 200
            // The callback runs only after the final frame, when the view is already gone.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    callback?.invoke()
                }
            })
        })
    }
}

/**
 * Each call gets its own editor, so all the writes in one block are saved together by a single
 * apply.
 */
fun SharedPreferences.editPreferences(block: (SharedPreferences.Editor) -> Unit) = edit().also(block).apply()

fun ImageView.loadImage(context: Context, url: String? = null, @DrawableRes localSrc: Int = 0) =
    AppUtils.loadImage(this, context, url, localSrc)

fun Activity.showMessage(message: String?, duration: Int = Snackbar.LENGTH_LONG, messageType: MessageType = MessageType.INFO,
                         dismissible: Boolean = false, buttonText: String? = "", onClick: (() -> Unit)? = null) =
    AppUtils.showMessage(this, message, duration, messageType, dismissible, buttonText, onClick)

fun Context.showToastMsg(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
