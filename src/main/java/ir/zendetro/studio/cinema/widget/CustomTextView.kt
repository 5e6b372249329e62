package ir.zendetro.studio.cinema.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView in the app's font; the fontWeight attribute picks the weight. */
class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Runs after the super constructor; the chosen weight overrides whatever typeface the style
     * gave.
     */
    init {
        applyFontWeight(attrs)
    }
}
