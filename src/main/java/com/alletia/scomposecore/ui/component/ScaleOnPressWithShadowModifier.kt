/*
 * Wraps the press-scale modifier with an animated elevation shadow and a clip to the same shape.
 * One remembered Dp state, starting at shadowElevation, is shared with the inline modifier along
 * with pressedShadowElevation. Its animated value is what shadow draws, so elevation changes made
 * through the press listener ease in over animationDuration.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

internal class ScaleOnPressWithShadowModifier(
    private val animationDuration: Int,
    private val pressedScale: Float,
    private val shape: androidx.compose.ui.graphics.Shape,
    private val shadowElevation: Float,
    private val pressedShadowElevation: Float,
    private val onPressed: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke(composerChain: Modifier): Modifier {
        // Float elevation is taken as dp directly, so 4f becomes 4.dp.
        val elevationState: MutableState<Dp> = remember { mutableStateOf(Dp(this.shadowElevation)) }
        val value = animateDpAsState(
            targetValue = elevationState.value,
            animationSpec = tween(this.animationDuration),
            label = "Elevation"
        ).value
        // composed defers building the inline modifier to each element it is applied to, giving
        // its remembered scale state a per-element lifetime.
        val shadowed = composerChain.composed {
            ScaleOnPressInlineModifier(
                animationDuration,
                pressedScale,
                pressedShadowElevation,
                shadowElevation,
                onPressed,
                elevationState
            ).invoke(this)
        }.shadow(value, this.shape)
        // Clipping with the same shape used by shadow keeps the content and the shadow outline
        // matched.
        val result = shadowed.clip(this.shape)
        return result
    }
}
