/*
 * Slides an indicator sideways so it is centred on the selected point and stays inside the graph
 * width. Pixels are turned into dp with localDensity and back with density, and any exception
 * during the animation is logged rather than thrown.
 */
package com.alletia.scomposecomponents.components

import android.graphics.PointF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import com.alletia.skotlinextensions.elog
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.animateIndicatorX(
    localDensity: Density,
    density: Density,
    graphSize: MutableState<IntSize>,
    indicatorSize: MutableState<IntSize>,
    clickedInfo: MutableState<Triple<PointF, Int, Int>?>,
    xOffset: Animatable<Float, AnimationVector1D>,
    duration: Int
) {
    try {
        getClickedInfo(clickedInfo)?.let {
            it.first?.let { pointF ->
                with(localDensity) {
                    // With both densities at 2, a point at 200px and a 40px-wide indicator give
                    // 100dp - 10dp = 90dp, which animates to 180px.
                    val moveValue = (pointF.x.toDp() - getIndicatorSize(
                        indicatorSize
                    ).width.toDp() / 2).value
                    // The target is held at 0 or more and at most graph width minus indicator
                    // width, so a 300px graph caps it at 260px.
                    xOffset.animateTo(
                        minOf(
                            maxOf(moveValue * density.density, 0f),
                            (getGraphSize(graphSize).width.toDp() - getIndicatorSize(
                                indicatorSize
                            ).width.toDp()).value * density.density
                        ),
                        animationSpec = tween(durationMillis = duration)
                    )
                }
            }
        }
    } catch (exception: Exception) {
        elog(exception, this.javaClass.simpleName ?: "Unknown")
    }
}
