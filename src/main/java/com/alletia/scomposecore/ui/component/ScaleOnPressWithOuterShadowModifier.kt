/*
 * Combines the press-scale behaviour with an animated outer shadow and clips the result to the
 * given shape. Three remembered Dp states hold the resting blur and offsets. They go to the inline
 * modifier together with the pressed values, and their animated counterparts feed outerShadow.
 * State written through the press handling therefore eases the shadow between its resting and
 * pressed looks.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alletia.scomposecore.ui.extensions.outerShadow

internal class ScaleOnPressWithOuterShadowModifier(
    private val pressedScale: Float,
    private val animationDuration: Int,
    private val shadowColor: androidx.compose.ui.graphics.Color,
    private val borderRadius: Float,
    private val spread: Float,
    private val shape: androidx.compose.ui.graphics.Shape,
    private val blur: Float,
    private val pressedBlur: Float,
    private val pressedOffsetX: Float,
    private val pressedOffsetY: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val onPressed: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke(composerChain: Modifier): Modifier {
        // Float parameters are wrapped as Dp directly, so a blur of 8f means 8.dp. Each state
        // starts from the resting value, not the pressed one.
        val blurState: MutableState<Dp> = remember { mutableStateOf(Dp(blur)) }
        val offsetXState: MutableState<Dp> = remember { mutableStateOf(Dp(offsetX)) }
        val offsetYState: MutableState<Dp> = remember { mutableStateOf(Dp(offsetY)) }
        // These three tweens use a fixed 160 ms regardless of animationDuration, so the shadow and
        // the scale can finish at different times.
        val animatedBlur: State<Dp> = animateDpAsState(targetValue = blurState.value, animationSpec = tween(160), label = "Blur")
        val animatedOffsetX: State<Dp> = animateDpAsState(targetValue = offsetXState.value, animationSpec = tween(160), label = "X")
        val animatedOffsetY: State<Dp> = animateDpAsState(targetValue = offsetYState.value, animationSpec = tween(160), label = "Y")
        // The press handler updates the shadow states, which are animated into the outer shadow
        val result = composerChain.composed {
            // Building the inline modifier inside composed runs it once per modified element, so
            // the states it remembers belong to that element.
            ScaleOnPressWithOuterShadowInlineModifier(
                animationDuration, pressedScale, pressedBlur, pressedOffsetX, pressedOffsetY,
                blur, offsetX, offsetY, onPressed, blurState, offsetXState, offsetYState
            ).invoke(this)
        }.outerShadow(
            shadowColor,
            Dp(borderRadius),
            animatedBlur.value,
            animatedOffsetY.value,
            animatedOffsetX.value,
            Dp(spread)
        ).clip(shape)
        // The chain applies the inline press modifier, then outerShadow, then clip. outerShadow's
        // fourth argument receives the Y offset and its fifth the X offset.
        return result
    }
}
