/*
 * Wraps Compose AnimatedVisibility with preset enter and exit pairs built from fades, slides and
 * size changes, where each exit mirrors its enter. The modifier is passed straight through and the
 * content runs inside AnimatedVisibilityScope. Overloads that take a nullable flag show the
 * content only when it is exactly true, so null hides it. The functions share no state.
 */
package com.alletia.scomposecore.ui.component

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

@Composable
fun FadeVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    durationMillis: Int = 350,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // `visible == true` turns both null and false into hidden. One tween length drives the fade in
    // and the fade out, so the default 350 gives 350 ms each way.
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn(tween(durationMillis)),
        exit = fadeOut(tween(durationMillis)),
    ) {
        content()
    }
}

@Composable
fun FadeVExpandVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    durationMillis: Int = 350,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The height grows from 0 to the measured height and shrinks back to 0. The fade and the size
    // change use the same tween, so they finish together.
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn(tween(durationMillis)) + expandVertically(tween(durationMillis), initialHeight = { 0 }),
        exit = fadeOut(tween(durationMillis)) + shrinkVertically(tween(durationMillis), targetHeight = { 0 })
    ) {
        content()
    }
}

@Composable
fun FadeVSlideVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    reversed: Boolean = true,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The offset lambda receives the full content height. With reversed true it is negated, so a
    // 80 px tall item starts at -80 and leaves upward. With false it enters from below.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + slideInVertically { if (reversed) -it else it },
        exit = fadeOut() + slideOutVertically { if (reversed) -it else it }
    ) {
        content()
    }
}

@Composable
fun FadeHSlideStartVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The offset lambda returns 0, so the content starts and ends at its resting position and only
    // the fade is visible.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally { 0 },
        exit = fadeOut() + slideOutHorizontally { 0 }
    ) {
        content()
    }
}

@Composable
fun FadeHSlideEndVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The offset equals the full width, so a 200 px wide item starts 200 px to the right and
    // slides back out the same way.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally { it },
        exit = fadeOut() + slideOutHorizontally { it }
    ) {
        content()
    }
}

@Composable
fun VExpandVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // There is no fade here. The height expands from 0 and shrinks to 0 using the default
    // animation spec.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically { 0 },
        exit = shrinkVertically { 0 }
    ) {
        content()
    }
}

@Composable
fun FadeHExpandVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The width is clipped from 0 up to the full measured width while fading.
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn() + expandHorizontally { 0 },
        exit = fadeOut() + shrinkHorizontally { 0 }
    ) {
        content()
    }
}

@Composable
fun FadeHExpandEndVisibility(
    visible: Boolean?,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The initial width equals the full width, so there is no visible size change and only the
    // fade shows.
    AnimatedVisibility(
        visible = visible == true,
        modifier = modifier,
        enter = fadeIn() + expandHorizontally { it },
        exit = fadeOut() + shrinkHorizontally { it }
    ) {
        content()
    }
}
