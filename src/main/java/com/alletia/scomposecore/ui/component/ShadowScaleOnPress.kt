/*
 * Builds a modifier that scales an element and swaps its shadow settings while it is pressed.
 * Scale is held in a remembered float state and animated with animateFloatAsState. The caller
 * supplies blur and offset states, which ShadowScaleOnPressListener overwrites on press and
 * release. Only scale is animated here; the shadow values change in one step.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.motionEventSpy

/**
 * The pressed values apply on down. The blur and offset values restore the shadow on up or cancel.
 * The inner states are owned by the caller, so whatever draws from them picks up the changes.
 */
private class ShadowScaleOnPress(
    private val animationDuration: Int,
    private val pressedScale: Float,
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
) {

    @Suppress("UnusedReceiverParameter")
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(thisScaleOnPress: Modifier): Modifier {
        // Starts at 1f and is remembered, so a press in progress survives recomposition. The
        // listener writes it and the animation below reads it.
        val scale = remember { mutableFloatStateOf(1f) }
        // For example, with pressedScale 0.95 and animationDuration 200, a press animates the
        // drawn scale from 1 to 0.95 over 200 ms.
        val targetScale by animateFloatAsState(
            targetValue = scale.floatValue,
            animationSpec = tween(animationDuration),
            label = "Scale"
        )

        // A new listener is built each composition but writes the same remembered scale state.
        // motionEventSpy observes events without consuming them.
        return thisScaleOnPress
            .scale(targetScale)
            .motionEventSpy(
                ShadowScaleOnPressListener(
                    pressedScale,
                    scale,
                    pressedBlur,
                    pressedOffsetX,
                    pressedOffsetY,
                    blur,
                    offsetX,
                    offsetY,
                    onPressed,
                    innerBlur,
                    innerOffsetX,
                    innerOffsetY
                )
            )
    }
}
