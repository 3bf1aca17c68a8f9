/*
 * Holds color helpers for views and ARGB ints: animated tint changes, weighted channel mixing, hex
 * formatting and parsing, and picking black or white for contrast. Each tint animator reads its
 * start color from the view's current tint list and hands off to Int.animateColor. That function
 * starts a ValueAnimator and passes each frame's color to a lambda, which replaces the tint list
 * with a single-color list. A one-shot end listener then runs the caller's completion callback.
 */
package com.alletia.skotlinextensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import kotlin.math.roundToInt

/**
 * Does nothing, and never calls onAnimationDone, when the view has no image tint list. The start
 * color is the list's color for a null state set, or white if the list yields none.
 */
fun ImageView.animateTint(toColor: Int, duration: Long, onAnimationDone: () -> Unit = {}) {
    imageTintList?.let { imageTintList ->
        val anim = imageTintList.getColorForState(null, Color.WHITE).animateColor(toColor, duration, onAnimated = { animatedColor ->
            this.imageTintList = ColorStateList.valueOf(animatedColor)
        })
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself before running the callback, so onAnimationDone runs
                // once per end event of this animator.
                anim.removeListener(this)
                onAnimationDone.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }
}

/**
 * Works like animateTint but on backgroundTintList, and likewise is a no-op when that list is
 * null.
 */
fun View.animateBackgroundTint(toColor: Int, duration: Long, onAnimationDone: () -> Unit = {}) {
    backgroundTintList?.let { imageTintList ->
        val anim = imageTintList.getColorForState(null, Color.WHITE).animateColor(toColor, duration, onAnimated = { animatedColor ->
            this.backgroundTintList = ColorStateList.valueOf(animatedColor)
        })
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                anim.removeListener(this)
                onAnimationDone.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }
}

/**
 * Works like animateTint but on foregroundTintList, which must already be set for anything to
 * happen.
 */
fun View.animateForegroundTint(toColor: Int, duration: Long, onAnimationDone: () -> Unit = {}) {
    foregroundTintList?.let { imageTintList ->
        val anim = imageTintList.getColorForState(null, Color.WHITE).animateColor(toColor, duration, onAnimated = { animatedColor ->
            this.foregroundTintList = ColorStateList.valueOf(animatedColor)
        })
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                anim.removeListener(this)
                onAnimationDone.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }
}

/**
 * The animator is already running when it is returned, so callers attach listeners after start.
 * ofArgb interpolates each channel separately, so alpha fades along with the color.
 */
fun Int.animateColor(toColor: Int, duration: Long, onAnimated: (color: Int) -> Unit): ValueAnimator {
    return ValueAnimator.ofArgb(this, toColor).apply {
        this.duration = duration
        this.addUpdateListener {
            onAnimated.invoke(it.animatedValue as Int)
        }
        start()
    }
}

/*
   0 --> Alpha
   1 --> Red
   2 --> Green
   3 --> Blue
*/
private fun animateColorLambda(startValues: Array<Long>, deltas: Array<Long>, onAnimated: (color: Int) -> Unit, animator: ValueAnimator) {
    // Expects an animator running from 0f to 1f; the cast fails if its animated value is not a
    // Float.
    val ratio = (animator.animatedValue as Float)

    // Each channel is start plus delta times progress, truncated toward zero. For example, start
    // 100, delta 50 and ratio 0.5 give 125.
    val newAlpha = (startValues[0] + deltas[0] * ratio).toLong()
    val newRed = (startValues[1] + deltas[1] * ratio).toLong()
    val newGreen = (startValues[2] + deltas[2] * ratio).toLong()
    val newBlue = (startValues[3] + deltas[3] * ratio).toLong()

    // Builds "#AARRGGBB" from two-digit hex channels, so every channel must stay within 0..255 for
    // parseColor to accept it.
    val newColor = "#" + newAlpha.colorToHex() + newRed.colorToHex() +
            newGreen.colorToHex() + newBlue.colorToHex()

    onAnimated.invoke(Color.parseColor(newColor))
}

/**
 * Mixes the colors channel by channel through Int.average. The receiver's channel gets weight
 * ratioOfOther and secondColor gets the rest. For example, red 200 and 100 with ratio 0.25 give
 * 200·0.25 + 100·0.75 = 125.
 */
@SuppressLint("SupportAnnotationUsage")
@ColorInt
fun Int.mixColor(@ColorInt secondColor: Int, ratioOfOther: Float = 0.5f): Int {

    val alpha1 = Color.alpha(this)
    val red1 = Color.red(this)
    val green1 = Color.green(this)
    val blue1 = Color.blue(this)

    val alpha2 = Color.alpha(secondColor)
    val red2 = Color.red(secondColor)
    val green2 = Color.green(secondColor)
    val blue2 = Color.blue(secondColor)

    // averageColor
    return Color.argb(
            alpha1.average(alpha2, ratioOfOther),
            red1.average(red2, ratioOfOther),
            green1.average(green2, ratioOfOther),
            blue1.average(blue2, ratioOfOther)
    )
}

private fun Int.colorToHex(): String {
    return String.format("#%08X", this)
}

/**
 * Zero-pads to two uppercase hex digits; values above 255 produce more digits.
 */
private fun Long.colorToHex(): String {
    return String.format("%02X", this)
}

/**
 * Six-character input gets an opaque FF alpha prefixed, so "336699" parses as 0xFF336699 =
 * 4281558681. A leading "#" is not stripped, and toLong then throws NumberFormatException.
 */
fun String.hexToLong(): Long {
    val hex = if (this.length == 6) "FF" + this else this
    return hex.toLong(radix = 16)
}

/**
 * Linear blend in which percentOfOther weights the receiver, not other; 0 returns other and 1
 * returns the receiver.
 */
fun Float.average(other: Float, percentOfOther: Float): Float {
    return this * percentOfOther + other * (1 - percentOfOther)
}

fun Int.average(other: Int, percentOfOther: Float): Int {
    // Rounds to the nearest Int after blending. For example, 10 and 11 at 0.5 give 10.5, which
    // rounds to 11.
    return (this * percentOfOther + other * (1 - percentOfOther)).roundToInt()
}

@SuppressLint("SupportAnnotationUsage")
@ColorInt
fun Context.getColorCompat(@ColorRes color: Int): Int = this.color(color)

/**
 * Computes weighted luma (0.299R + 0.587G + 0.114B) / 255, inverts it, and picks black for bright
 * colors. Yellow gives 1 − 0.886 = 0.114, which is below 0.5, so the result is black; alpha is
 * ignored.
 */
@get:ColorInt
val Int.contrastColor: Int
    get() {
        val redIntensity = 0.299
        val greenIntensity = 0.587
        val blueIntensity = 0.114

        val value = 1 - (redIntensity * Color.red(this) + greenIntensity * Color.green(this) + blueIntensity * Color.blue(this)) / 255

        return if (value < 0.5) Color.BLACK else Color.WHITE
    }

/**
 * Masks off alpha, so 0x80FF0000 becomes "FF0000", always as six uppercase digits.
 */
fun Int.toHexString(): String = String.format("%06X", 0xFFFFFF and this)
