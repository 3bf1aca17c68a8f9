package com.alletia.scomposecore.ui.component

import android.view.MotionEvent

import androidx.compose.runtime.MutableFloatState

/**
 * Sets the scale target on press and resets it to 1 on release.
 */
private class ScaleOnPressListener(
    private val onPressed: (Boolean) -> Unit,
    private val pressedScale: Float,
    private val scale: MutableFloatState
) : (MotionEvent) -> Unit {

    override fun invoke(event: MotionEvent) {
        // Only down and up are handled; ACTION_CANCEL and moves are ignored, so a cancelled
        // gesture can leave the pressed scale in place.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onPressed.invoke(true)
                scale.floatValue = pressedScale
            }

            MotionEvent.ACTION_UP -> {
                onPressed.invoke(false)
                scale.floatValue = 1f
            }
        }
    }
}
