/*
 * Wrappers that animate their content without end, either pulsing its scale or rocking its
 * rotation, both driven by an InfiniteTransition. Each wrapper registers one float animation on
 * the transition. The float moves between two bounds and reverses direction on every repeat. Its
 * current value is read into a Box modifier. Passing one transition to several wrappers runs them
 * all on the same clock. When enabled is false, the animation keeps running, but the modifier gets
 * the neutral value of 1 for scale or 0 for rotation.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale

@Composable
fun Pulsating(
    enabled: Boolean = true,
    maxScale: Float = 1.2f,
    durationMillis: Int = 1000,
    transition: InfiniteTransition = rememberInfiniteTransition(),
    content: @Composable () -> Unit
) {
    // With the defaults, the scale eases from 1 up to 1.2 over 1000 ms and then back, so one full
    // pulse takes 2000 ms.
    val state = transition.animateFloat(
        initialValue = 1f,
        targetValue = maxScale,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis),
            repeatMode = RepeatMode.Reverse
        )
    )

    Box(
        modifier = Modifier
            .scale(if (enabled) state.value else 1f),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun Wiggle(
    enabled: Boolean = true,
    angle: Float = 4f,
    durationMillis: Int = 150,
    transition: InfiniteTransition = rememberInfiniteTransition(),
    content: @Composable () -> Unit
) {
    // Linear easing gives a steady sweep: with the default angle of 4, the rotation goes from -4
    // to 4 degrees in 150 ms and then back again.
    val state = transition.animateFloat(
        initialValue = -angle,
        targetValue = angle,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    Box(
        modifier = Modifier
            .rotate(if (enabled) state.value else 0f),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
