/*
 * Moves an indicator up or down so its bottom sits 6dp above the selected point, with the offset
 * never going below 0.
 */
package com.alletia.scomposecomponents.components

import android.graphics.PointF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.animateIndicatorY(
    localDensity: Density,
    density: Density,
    indicatorSize: MutableState<IntSize>,
    clickedInfo: MutableState<Triple<PointF, Int, Int>?>,
    yOffset: Animatable<Float, AnimationVector1D>,
    duration: Int
) {
    getClickedInfo(clickedInfo)?.let {
        it.first?.let { pointF ->
            with(localDensity) {
                // With both densities at 2, a point at 100px and a 40px-tall indicator give 50 -
                // 20 - 6 = 24dp, which animates to 48px; a point at 40px gives -6dp, and the floor
                // raises that to 0.
                val moveValue = ((pointF.y.toDp() - getIndicatorSize(
                    indicatorSize
                ).height.toDp())).value - 6f
                yOffset.animateTo(
                    maxOf(moveValue * density.density, 0f),
                    animationSpec = tween(durationMillis = duration)
                )
            }
        }
    }
}
