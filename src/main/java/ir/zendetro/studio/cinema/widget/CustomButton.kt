package ir.zendetro.studio.cinema.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A Button in the app's font; the fontWeight attribute picks the weight. */
class CustomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle) :
    AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Runs after the super constructor, so this font replaces any typeface the style set.
     */
    init {
        applyFontWeight(attrs)
    }
}
