package com.alletia.sbaseobjects.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.alletia.sbaseobjects.R

/**
 * A round button of an [SMenu]: buttonImage on a circle of backgroundColor. SMenu hands itself
 * over through setMenu when it takes the button in; a click then also closes the open menu.
 */
class SMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var menu: SMenu? = null

    init {
        setBackgroundResource(R.drawable.sfloating_circle)
        scaleType = ScaleType.CENTER
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SMenuButton)
        // Tinting only when the attribute is given leaves the circle drawable's own colour
        // otherwise.
        if (ta.hasValue(R.styleable.SMenuButton_backgroundColor)) {
            backgroundTintList = ColorStateList.valueOf(ta.getColor(R.styleable.SMenuButton_backgroundColor, 0))
        }
        val image = ta.getResourceId(R.styleable.SMenuButton_buttonImage, 0)
        // 0 means buttonImage was not given; the view then has no image.
        if (image != 0) setImageResource(image)
        ta.recycle()
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        // Runs after super.performClick, so the click listener acts first. takeIf keeps the toggle
        // from opening a closed menu.
        menu?.takeIf { it.isOpen }?.toggle()
        return handled
    }
}
