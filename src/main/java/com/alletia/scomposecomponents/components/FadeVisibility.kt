/*
 * Wraps Compose AnimatedVisibility in presets that each pair an enter transition with a matching
 * exit transition that fades, slides or expands the content. Every function passes the caller's
 * modifier and content straight through and differs only in the transitions it builds. Presets
 * taking a nullable flag treat anything but true as hidden.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Null and false both hide the content, so an unknown state can be passed directly. Changes fade
 * over durationMillis, which is 350 ms by default.
 */
@Composable
fun FadeVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    durationMillis: Int = 350,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis)),
        exit = fadeOut(animationSpec = tween(durationMillis)),
        content = content
    )
}

@Composable
fun FadeVExpandVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    durationMillis: Int = 350,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Fade and expansion share one tween length, so they finish together. Height grows from 0 to
    // the measured height on entry and shrinks back to 0 on exit.
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis)) + expandVertically(
            animationSpec = tween(durationMillis),
            initialHeight = { 0 }
        ),
        exit = fadeOut(animationSpec = tween(durationMillis)) + shrinkVertically(
            animationSpec = tween(durationMillis),
            targetHeight = { 0 }
        ),
        content = content
    )
}

/**
 * reverse defaults to true. The lambda gets the content's full height: for a 120 px item with
 * reverse on, the slide starts at -120 and exits to -120.
 */
@Composable
fun FadeVSlideVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    reverse: Boolean = true,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        // reverse slides in from above and out upwards instead of from below
        enter = fadeIn() + slideInVertically(initialOffsetY = {
            if (reverse) -it else it
        }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = {
            if (reverse) -it else it
        }),
        content = content
    )
}

@Composable
fun FadeHSlideStartVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally(initialOffsetX = { 0 }),
        exit = fadeOut() + slideOutHorizontally(targetOffsetX = { 0 }),
        content = content
    )
}

@Composable
fun FadeHSlideEndVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // The offset lambda returns the full width, so a 200 px wide item starts 200 px along positive
    // x, slides into place, and leaves the same way.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally(initialOffsetX = { it }),
        exit = fadeOut() + slideOutHorizontally(targetOffsetX = { it }),
        content = content
    )
}

@Composable
fun VExpandVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // There is no fade here; only the height animates, from 0 to full on entry and back to 0 on
    // exit.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically(initialHeight = { 0 }),
        exit = shrinkVertically(targetHeight = { 0 }),
        content = content
    )
}

@Composable
fun FadeHExpandVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Width grows from 0 while fading in, and returns to 0 while fading out.
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn() + expandHorizontally(initialWidth = { 0 }),
        exit = fadeOut() + shrinkHorizontally(targetWidth = { 0 }),
        content = content
    )
}

@Composable
fun FadeHExpandEndVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn() + expandHorizontally(initialWidth = { it }),
        exit = fadeOut() + shrinkHorizontally(targetWidth = { it }),
        content = content
    )
}
