/*
 * Animates a blur and a tinted overlay onto a composable while isBlurred is set, and can block its
 * input. Both animations share blurDuration, so the blur and the tint fade in and out together.
 * While blurred with interceptClick on, gestures are disabled and taps go to onClick.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alletia.scomposecore.ui.component.fastBlurEffect
import com.alletia.scomposecore.ui.modifiers.conditional

/**
 * Modifier to make a blur effect over composable
 */
fun Modifier.blurred(
    isBlurred: Boolean,
    blurAmount: Dp = 6.dp,
    blurDuration: Int = 300,
    shadowColor: Color = Color.Black,
    shadowAlpha: Float = 0.5f,
    interceptClick: Boolean = true,
    onClick: (() -> Unit)? = null
) = composed {
    // The target is blurAmount when blurred and zero otherwise, so clearing isBlurred fades the
    // blur out rather than snapping it off.
    val currentBlur by animateDpAsState(
        targetValue = if (isBlurred) blurAmount else 0.dp,
        animationSpec = tween(blurDuration),
        label = "Blur"
    )
    val currentAlpha by animateFloatAsState(
        targetValue = if (isBlurred) shadowAlpha else 0f,
        animationSpec = tween(blurDuration),
        label = "Alpha"
    )
    then(
        Modifier.graphicsLayer {
            renderEffect = fastBlurEffect(blur = currentBlur)
        }.drawWithContent {
            drawContent()
            // The overlay is drawn after the content so it tints the already blurred pixels. With
            // the defaults, black at alpha 0.5 halves the visible brightness.
            drawRect(
                color = shadowColor,
                alpha = currentAlpha
            )
        }.conditional(
            condition = interceptClick && isBlurred
        ) {
            gesturesDisabled(
                onClick = onClick
            )
        }
    )
}
