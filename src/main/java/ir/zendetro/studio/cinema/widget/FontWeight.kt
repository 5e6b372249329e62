package ir.zendetro.studio.cinema.widget

import android.util.AttributeSet
import android.widget.TextView
import app.font.FontLoader
import ir.zendetro.studio.cinema.R

/** Sets the app's font in the weight the view's fontWeight attribute names (FontLoader's codes). */
internal fun TextView.applyFontWeight(attrs: AttributeSet?) {
    val styled = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
    // The weight code is 0 when the attribute is absent; FontLoader turns the code into a
    // typeface.
    typeface = FontLoader.loadTypeface(context, styled.getInt(R.styleable.CustomTextView_fontWeight, 0))
    // The TypedArray must be recycled once read.
    styled.recycle()
}
