/*
 * Draws fading strips over the top or bottom edge of a Box, so content scrolled beneath them
 * appears to fade out. Each strip spans the parent's width and paints a vertical gradient between
 * the color and its fully transparent copy. The BoxScope receiver supplies the alignment, so calls
 * must sit inside a Box.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alletia.scomposecore.ui.component.noRippleClickable
import com.alletia.scomposecore.ui.modifiers.conditional

/**
 * The gradient runs from transparent at the strip's top edge to the full color at its bottom edge,
 * so content fades as it nears the bottom.
 */
@Composable
fun BoxScope.ScrollBottomGradient(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.background,
    height: Dp = 40.dp,
    blockClicks: Boolean = false,
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(height)
            .background(
                Brush.verticalGradient(
                    listOf(
                        color.copy(alpha = 0f),
                        color,
                    )
                )
            )
            .align(Alignment.BottomCenter)
            // Swallows clicks so they don't reach the content under the gradient
            .conditional(blockClicks) {
                noRippleClickable()
            }
    )
}

/**
 * The color order is the reverse of the bottom variant, so the strip is fully opaque at its top
 * edge and fades to transparent going down.
 */
@Composable
fun BoxScope.ScrollTopGradient(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.background,
    height: Dp = 40.dp,
    blockClicks: Boolean = false,
) {
    // The caller's modifier comes first in the chain, so any padding or offset it carries applies
    // before the width, height and gradient are set.
    Box(
        modifier
            .fillMaxWidth()
            .height(height)
            .background(
                Brush.verticalGradient(
                    listOf(
                        color,
                        color.copy(alpha = 0f),
                    )
                )
            )
            .align(Alignment.TopCenter)
            // Swallows clicks so they don't reach the content under the gradient
            .conditional(blockClicks) {
                noRippleClickable()
            }
    )
}
