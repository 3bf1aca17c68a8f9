/*
 * Text view that applies the font resource named by customFont when it is built.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.alletia.sbaseobjects.R

/**
 * TextView that takes its typeface from the customFont attribute (a font resource).
 */
class STextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontStyleable, defStyleAttr, 0)
        val font = ta.getResourceId(R.styleable.CustomFontStyleable_customFont, 0)
        // Recycled before the font load, so the TypedArray is returned even if getFont throws.
        ta.recycle()
        // Skipped in the layout editor's preview; a value of 0 means the attribute was unset, and
        // the default typeface stays.
        if (font != 0 && !isInEditMode) typeface = ResourcesCompat.getFont(context, font)
    }
}
