/*
 * Spinner view that reads an optional progressColor attribute and applies it as the indeterminate
 * tint; without the attribute, the theme's tint stays.
 */
package com.alletia.sbaseobjects.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import com.alletia.sbaseobjects.R

/**
 * Indeterminate spinner tinted with the progressColor attribute.
 */
class SProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        // Passing defStyleAttr lets a theme style supply progressColor as well.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SProgressBar, defStyleAttr, 0)
        if (ta.hasValue(R.styleable.SProgressBar_progressColor)) {
            indeterminateTintList = ColorStateList.valueOf(ta.getColor(R.styleable.SProgressBar_progressColor, 0))
        }
        ta.recycle()
        // Forces indeterminate mode, whatever the XML sets.
        isIndeterminate = true
    }
}
