/*
 * Animates a blur and a translucent overlay toward their targets whenever isBlurred changes, and
 * can block gestures while blurred. Both animated values feed the graphics layer's render effect
 * and a full-size rect drawn over the content, and each drawing step catches its own exceptions.
 */
package com.alletia.scomposecore.ui.modifiers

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
import com.alletia.scomposecomponents.modifiers.gesturesDisabled
import com.alletia.skotlinextensions.elog

fun Modifier.blurred(
    isBlurred: Boolean,
    blurAmount: Dp = 6.dp,
    blurDuration: Int = 300,
    shadowColor: Color = Color.Black,
    shadowAlpha: Float = 0.5f,
    interceptClick: Boolean = true,
    onClick: (() -> Unit)? = null
): Modifier {

    // composed is needed because the animate*AsState calls are composable, so each modified
    // element keeps its own animation state.
    return composed {
        val animatedBlurAmount by animateDpAsState(
            targetValue = if (isBlurred) blurAmount else 0.dp,
            animationSpec = tween(blurDuration),
            label = "Blur"
        )

        val animatedAlpha by animateFloatAsState(
            targetValue = if (isBlurred) shadowAlpha else 0f,
            animationSpec = tween(blurDuration),
            label = "Alpha"
        )

        then(
            Modifier.graphicsLayer {
                renderEffect = fastBlurEffect(animatedBlurAmount)
            }.drawWithContent {
                try {
                    drawContent()
                } catch (e: Exception) {
                    // If content drawing throws, the exception goes to elog and the overlay is
                    // still drawn.
                    elog(e, javaClass.simpleName ?: "Unknown")
                }

                // Shadow overlay drawn on top of the blurred content
                try {
                    // Clamps values outside 0..1; for example, a shadowAlpha of 1.5 is drawn at 1.
                    val alpha = animatedAlpha.coerceIn(0f, 1f)

                    drawRect(
                        color = shadowColor,
                        alpha = alpha,
                    )
                } catch (e: Exception) {
                    elog(e, javaClass.simpleName ?: "Unknown")
                }
            }.conditional(condition = interceptClick && isBlurred) {
                // Gestures are blocked as soon as isBlurred turns true and restored as soon as it
                // turns false, without waiting for the animation to finish.
                gesturesDisabled(onClick = onClick)
            }
        )
    }
}
