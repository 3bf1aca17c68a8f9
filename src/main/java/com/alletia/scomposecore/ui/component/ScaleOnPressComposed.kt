/*
 * Builds a modifier that shrinks an element while it is pressed and animates it back on release. A
 * remembered float state holds the target scale. A ScaleOnPressListener watches raw touch events
 * and writes that target, and animateFloatAsState moves the drawn scale toward it.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.motionEventSpy

internal class ScaleOnPressComposed(
    private val animationDuration: Int,
    private val onPressed: (Boolean) -> Unit,
    private val pressedScale: Float
) {

    @Suppress("UnusedReceiverParameter")
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(thisScaleOnPress: Modifier): Modifier {
        // Starts at 1f, meaning no scaling. Remembered so a press in progress survives
        // recomposition.
        val scale = remember { mutableFloatStateOf(1f) }
        // For example, with pressedScale 0.9 and animationDuration 150, a press animates the drawn
        // scale from 1 to 0.9 over 150 ms, and release animates it back.
        val targetScale by animateFloatAsState(
            targetValue = scale.floatValue,
            animationSpec = tween(animationDuration),
            label = "Scale"
        )

        // motionEventSpy observes events without consuming them, so other input handlers on the
        // element still receive the gesture.
        return thisScaleOnPress
            .scale(targetScale)
            .motionEventSpy(ScaleOnPressListener(onPressed, pressedScale, scale))
    }
}
