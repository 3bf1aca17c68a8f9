/*
 * Animates clickedValue to the y value of the selected point, using the stored triple's second
 * field as the graphData index and its third as the value index; nothing animates if either index
 * misses.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import android.graphics.PointF
import com.alletia.skotlinextensions.nullIf
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.animateClickedValue(
    graphData: List<LineGraphData>,
    clickedInfo: MutableState<Triple<PointF, Int, Int>?>,
    clickedValue: Animatable<Float, AnimationVector1D>,
    duration: Int
) {
    getClickedInfo(clickedInfo)?.let { info ->
        info.second.nullIf(-1)?.let { graphNumber ->
            val currentValues = graphData.getOrNull(graphNumber)?.values
            currentValues?.let {
                // The index falls back to -1, which getOrNull turns into null, so no animation
                // starts.
                val index = getClickedInfo(clickedInfo)?.third ?: -1
                it.getOrNull(index)?.let { yValue ->
                    clickedValue.animateTo(yValue, animationSpec = tween(durationMillis = duration))
                }
            }
        }
    }
}
