/*
 * Turns a press into an animated shrink-and-lower effect. A remembered pressed flag drives one
 * transition whose two child animations feed scale and shadow, and a raw touch filter flips that
 * flag and runs onClick on release. Scale is applied before shadow, so the shadow shrinks with the
 * content.
 */
package com.alletia.scomposecomponents.modifiers

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Transition appear on press and release elevation + scale (normally a component with scale and elevation transition has to have transparent background)
 *
 *  ```
 *  .scaleElevationTransition(
 *    elevationPressed = 1.dp,
 *    elevationNormal = 6.dp,
 *    scalePressed = 0.9f
 *  )
 *  ```
 *
 * @param onClick Action to do after release (when action up)
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.scaleElevationTransition(
    elevationPressed: Dp = 1.dp,
    elevationNormal: Dp = 6.dp,
    scalePressed: Float = 0.9f,
    onClick: () -> Unit = {}
): Modifier = composed {
    // Survives recomposition, so the flag set by touch events persists and each change re-targets
    // the transition.
    val isPressed = remember { mutableStateOf(false) }

    val transitionState = updateTransition(
        targetState = isPressed.value,
        label = "Pressed",
    )

    // While held, springs from elevationNormal to elevationPressed, which is 6.dp down to 1.dp
    // with the defaults.
    val elevation by transitionState.animateDp(
        transitionSpec = { spring(visibilityThreshold = Dp.VisibilityThreshold) },
        label = "Elevation",
    ) { pressed ->
        if (pressed) elevationPressed
        else elevationNormal
    }

    // A size multiplier: the default 0.9f shrinks the element to 90% while pressed, then it
    // springs back to 1f.
    val scale by transitionState.animateFloat(
        transitionSpec = { spring() },
        label = "Scale",
    ) { pressed ->
        if (pressed) scalePressed
        else 1f
    }

    // Rebuilt only when onClick changes, because isPressed is the same remembered object on every
    // recomposition.
    val onTouchEvent = remember(onClick) {
        { motionEvent: MotionEvent ->
            when {
                // Returning true on down claims the gesture, so the later up or cancel reaches
                // this handler.
                motionEvent.action == ACTION_DOWN -> {
                    isPressed.value = true
                    true
                }
                // No bounds check is made, so onClick runs on every up, even after the finger
                // slides off.
                motionEvent.action == ACTION_UP -> {
                    isPressed.value = false
                    onClick()
                    true
                }
                // Resets the press without calling onClick.
                motionEvent.action == ACTION_CANCEL -> {
                    isPressed.value = false
                    true
                }
                else -> false
            }
        }
    }

    scale(scale)
        .shadow(elevation)
        .pointerInteropFilter(onTouchEvent = onTouchEvent)
}
