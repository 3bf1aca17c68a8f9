/*
 * Builds a modifier that scales content by an animated factor and attaches a motion-event spy
 * built from the press parameters. The scale target lives in a remembered float state that starts
 * at 1. That state goes to the listener together with the elevation state. Anything the listener
 * writes there drives both the scale animation here and any shadow that reads the elevation.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.unit.Dp

internal class ScaleOnPressInlineModifier(
    private val animationDuration: Int,
    private val pressedScale: Float,
    private val pressedShadowElevation: Float,
    private val shadowElevation: Float,
    private val onPressed: (Boolean) -> Unit,
    private val elevation: MutableState<Dp>
) {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(composerChain: Modifier): Modifier {
        // Remembered so the target survives recomposition; 1f keeps the content unscaled until the
        // listener writes another value.
        val scaleState: MutableFloatState = remember { mutableFloatStateOf(1f) }
        // Each change of the target starts a tween of animationDuration milliseconds, for example
        // 1f to 0.95f over 150 ms. Reading .value here recomposes on every animation frame.
        val value = animateFloatAsState(
            targetValue = scaleState.floatValue,
            animationSpec = tween(this.animationDuration),
            label = "Scale"
        ).value
        val scaled = composerChain.scale(value)
        // motionEventSpy observes pointer events without consuming them, so the content's own
        // click handling still receives the same events.
        val result = scaled.motionEventSpy(
            ScaleOnPressListener(
                this.pressedScale,
                scaleState,
                this.pressedShadowElevation,
                this.shadowElevation,
                this.onPressed,
                this.elevation
            )
        )
        return result
    }
}
