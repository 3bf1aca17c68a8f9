/*
 * Draws a translucent colored layer that responds to taps, for use as a backdrop behind other
 * content. Shadow paints the color and attaches the click handler. Both FadeShadow overloads wrap
 * a full-size Shadow in FadeVisibility with the given visibility and duration. The Boolean
 * overload leaves hiding to the caller, while the MutableState overload hides itself by setting
 * the state to false on tap.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/**
 * The default color 0x88000000 is ARGB black with alpha 0x88, about 53% opacity.
 */
@Composable
fun Shadow(
    modifier: Modifier = Modifier,
    color: Color = Color(0x88000000),
    onClick: () -> Unit = {},
) {
    Spacer(
        modifier = modifier
            .background(color)
            // Clickable without a ripple indication
            .composed {
                // Remembered so the interaction source persists across recompositions of this
                // composed modifier.
                val interactionSource = remember { MutableInteractionSource() }
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClick = onClick
                )
            }
    )
}

@Composable
fun FadeShadow(
    visible: Boolean,
    modifier: Modifier = Modifier,
    duration: Int = 350,
    color: Color = Color(0x88000000),
    onClick: () -> Unit = {},
) {
    // The caller's modifier sizes the FadeVisibility, and the Shadow inside fills that area.
    FadeVisibility(
        visible = visible,
        modifier = modifier,
        durationMillis = duration,
        content = {
            Shadow(
                modifier = Modifier.fillMaxSize(),
                color = color,
                onClick = onClick
            )
        }
    )
}

@Composable
fun FadeShadow(
    visible: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    duration: Int = 350,
    color: Color = Color(0x88000000),
) {
    // The tap handler is remembered per state object, so a new lambda is built only when a
    // different MutableState is passed.
    FadeVisibility(
        visible = visible.value,
        modifier = modifier,
        durationMillis = duration,
        content = {
            val onClick = remember(visible) { { visible.value = false } }
            Shadow(
                modifier = Modifier.fillMaxSize(),
                color = color,
                onClick = onClick
            )
        }
    )
}
