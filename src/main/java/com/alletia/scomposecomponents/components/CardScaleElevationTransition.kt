package com.alletia.scomposecomponents.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A pressable card: while pressed it shrinks a little and its elevation drops. [content] gets the
 * elevation to give the card and the modifier that carries the scale and the click.
 */
@Composable
fun CardScaleElevationTransition(
    onClick: () -> Unit,
    enabled: Boolean = true,
    elevation: Dp = 6.dp,
    pressedElevation: Dp = 1.dp,
    pressedScale: Float = 0.96f,
    content: @Composable (Dp, Modifier) -> Unit,
) {
    // One source serves both the clickable and the press reading, so the animation follows the
    // clickable's own presses.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Scale and elevation animate from the same pressed flag, so they shrink together and return
    // together on release.
    val cardElevation by animateDpAsState(if (pressed) pressedElevation else elevation)
    val scale by animateFloatAsState(if (pressed) pressedScale else 1f)
    // With indication set to null there is no ripple. Scale and elevation are the only feedback a
    // press gives.
    content(
        cardElevation,
        Modifier
            .scale(scale)
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick)
    )
}
