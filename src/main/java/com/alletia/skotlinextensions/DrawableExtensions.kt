/*
 * Fluent helpers that set a GradientDrawable's color from a resource and its corner radius in dp,
 * and that register state drawables on a StateListDrawable.
 */
package com.alletia.skotlinextensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun GradientDrawable.setColor(context: Context, @ColorRes color: Int): GradientDrawable {
    this.setColor(context.getColorCompat(color))
    return this
}

/**
 * The dp value goes through dpToPx for this context before becoming the radius.
 */
fun GradientDrawable.setCorners(context: Context, dp: Int): GradientDrawable {
    this.cornerRadius = context.dpToPx(dp).toFloat()
    return this
}

fun GradientDrawable.config(
    context: Context,
    @ColorRes color: Int,
    dp: Int
): GradientDrawable {
    return setColor(context, color).setCorners(context, dp)
}

fun StateListDrawable.addPressed(drawable: Drawable) {
    addState(intArrayOf(android.R.attr.state_pressed), drawable)
}

fun StateListDrawable.addDisabled(drawable: Drawable) {
    addState(intArrayOf(-android.R.attr.state_enabled), drawable)
}

/**
 * An empty state set matches every state, and a StateListDrawable uses the first entry that
 * matches, so add this after addPressed and addDisabled.
 */
fun StateListDrawable.addDefault(drawable: Drawable) {
    addState(intArrayOf(), drawable)
}

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawable)
}
