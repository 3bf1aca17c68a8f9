package com.alletia.scomposecomponents.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.util.lerp

/**
 * Scales and fades the page towards [minScale] and [minAlpha] as [pageOffset] goes from 0 to 1.
 */
fun Modifier.pagerScaleAlphaAnimation(
    pageOffset: Float,
    minScale: Float = 0.85f,
    minAlpha: Float = 0.5f,
) = graphicsLayer {
    // Clamping limits the effect to the range between the current page and its neighbour, so pages
    // further away stay at the minimum. An offset of 0.4 gives a fraction of 0.6.
    val fraction = 1f - pageOffset.coerceIn(0f, 1f)
    // With the defaults and a fraction of 0.6, scale is 0.85 + 0.15 × 0.6 = 0.94 and alpha is 0.5
    // + 0.5 × 0.6 = 0.8.
    val scale = lerp(minScale, 1f, fraction)
    val alpha = lerp(minAlpha, 1f, fraction)

    scaleX = scale
    scaleY = scale
    this.alpha = alpha
}

/**
 * Scales the page towards [minScale] as [pageOffset] goes from 0 to 1.
 */
fun Modifier.pagerScaleAnimation(
    pageOffset: Float,
    minScale: Float = 0.85f,
) = graphicsLayer {
    // Negative offsets clamp to 0, giving full size, so callers should pass an absolute distance.
    val fraction = 1f - pageOffset.coerceIn(0f, 1f)
    val scale = lerp(start = minScale, stop = 1f, fraction = fraction)

    scaleX = scale
    scaleY = scale
}

/**
 * Fades the page towards [minAlpha] as [pageOffset] goes from 0 to 1.
 */
fun Modifier.pagerAlphaAnimation(
    pageOffset: Float,
    minAlpha: Float = 0.5f,
) = graphicsLayer {
    // An offset of 1 or more gives a fraction of 0, which resolves to minAlpha.
    val fraction = 1f - pageOffset.coerceIn(0f, 1f)
    val alpha = lerp(start = minAlpha, stop = 1f, fraction = fraction)

    this.alpha = alpha
}
