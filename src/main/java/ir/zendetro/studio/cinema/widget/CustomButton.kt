package ir.zendetro.studio.cinema.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.cinema.ui.attrs.StyleAttrs
import app.font.FontLoader

/** A Button in the app's font; the fontWeight attribute picks the weight (FontLoader's codes). */
class CustomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle) :
    AppCompatButton(context, attrs, defStyleAttr) {
    init {
        val styled = context.obtainStyledAttributes(attrs, StyleAttrs.primaryAttrs)
        typeface = FontLoader.loadTypeface(context, styled.getInt(0, 0))
        styled.recycle()
    }
}
