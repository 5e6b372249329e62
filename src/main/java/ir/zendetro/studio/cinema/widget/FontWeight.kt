package ir.zendetro.studio.cinema.widget

import android.util.AttributeSet
import android.widget.TextView
import app.cinema.ui.attrs.StyleAttrs
import app.font.FontLoader

/** Sets the app's font in the weight the view's fontWeight attribute names (FontLoader's codes). */
internal fun TextView.applyFontWeight(attrs: AttributeSet?) {
    val styled = context.obtainStyledAttributes(attrs, StyleAttrs.primaryAttrs)
    typeface = FontLoader.loadTypeface(context, styled.getInt(0, 0))
    styled.recycle()
}
