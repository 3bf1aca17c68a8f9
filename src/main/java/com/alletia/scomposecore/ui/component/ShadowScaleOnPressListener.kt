/*
 * Applies press and release effects from raw touch events. On press it writes the pressed blur and
 * offsets into the shared states, reports true and sets the pressed scale target. On release or
 * cancel it writes back the rest values, reports false and restores scale 1.
 */
package com.alletia.scomposecore.ui.component

import android.view.MotionEvent

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal class ShadowScaleOnPressListener(
    private val pressedScale: Float,
    private val scale: MutableFloatState,
    private val pressedBlur: Float,
    private val pressedOffsetX: Float,
    private val pressedOffsetY: Float,
    private val blur: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val onPressed: (Boolean) -> Unit,
    private val innerBlur: MutableState<Float>,
    private val innerOffsetX: MutableState<Float>,
    private val innerOffsetY: MutableState<Float>
) : (MotionEvent) -> Unit {

    override fun invoke(event: MotionEvent) {
        // Down, up and cancel are handled; a cancelled gesture restores the rest shadow and scale.
        when (event.action) {
            // Shadow states are written before the callback runs, so the callback already sees the
            // pressed shadow.
            MotionEvent.ACTION_DOWN -> {
                innerBlur.value = pressedBlur
                innerOffsetX.value = pressedOffsetX
                innerOffsetY.value = pressedOffsetY

                onPressed.invoke(true)
                // Only sets the target; the composable reading this state animates toward it.
                scale.floatValue = pressedScale
            }

            // Any action not listed here, such as a move, falls through the when with no change,
            // so the pressed state holds for the whole drag.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                innerBlur.value = blur
                innerOffsetX.value = offsetX
                innerOffsetY.value = offsetY

                onPressed.invoke(false)
                // The value 1f is fixed here rather than taken from the constructor, so release
                // always returns to unscaled.
                scale.floatValue = 1f
            }
        }
    }
}
