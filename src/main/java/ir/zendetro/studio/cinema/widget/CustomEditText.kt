package ir.zendetro.studio.cinema.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A EditText in the app's font; the fontWeight attribute picks the weight. */
class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * Runs after AppCompatEditText's constructor, so the style's typeface is replaced by this one.
     */
    init {
        applyFontWeight(attrs)
    }
}
