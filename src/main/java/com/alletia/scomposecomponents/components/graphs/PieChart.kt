/*
 * Draws a pie chart from raw values, treating the output of toPercent as percentages and turning
 * each into a sweep angle drawn clockwise from the top. A launched effect builds cumulative end
 * angles, and the tap handler searches them to find the tapped slice and stores its index in
 * remembered state. The canvas then prints that slice's rounded percentage near the centre. An
 * Animatable scales every sweep from 0 to 1, and the chart is a square sized to the smaller of the
 * available width and height.
 */
package com.alletia.scomposecomponents.components.graphs

import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.scomposecore.ui.modifiers.conditional
import com.alletia.scomposecomponents.helpers.touchPointToAngle
import com.alletia.skotlinextensions.toPercent
import kotlin.math.min
import kotlin.math.roundToInt

private const val chartDegrees = 360f
private const val emptyIndex = -1

private const val animationDuration = 800

@Composable
fun PieChart(
    modifier: Modifier = Modifier,
    colors: List<Color>,
    inputValues: List<Float>,
    textColor: Color = MaterialTheme.colors.primary,
    animated: Boolean = true,
    clickable: Boolean = true
) {
    // Compose measures angles clockwise from three o'clock, so 270 puts the first slice's start
    // straight up.
    var startAngle = 270f
    val proportions = inputValues.toPercent()
    // Each percentage becomes degrees, for example 25 gives 25 * 360 / 100 = 90.
    val angleProgress = proportions.map { it * chartDegrees / 100 }
    // Cumulative end angle of each slice, used to map a tap to its slice
    val progressSize = ArrayList<Float>()
    // Keyed on inputValues, so new data clears any selection back to emptyIndex.
    val clickedItemIndex = remember(inputValues) { mutableIntStateOf(emptyIndex) }

    LaunchedEffect(key1 = angleProgress) {
        // Empty input leaves the list empty; each later entry adds
        // the slice's sweep to the previous total, e.g. sweeps 90, 180, 90 give 90, 270, 360.
        angleProgress.firstOrNull()?.let { progressSize.add(it) }
        // Starts at 1 because entry 0 was seeded above and each entry reads the one before it.
        for (i in 1 until angleProgress.size) {
            progressSize.add(angleProgress[i] + (progressSize[i-1]))
        }
    }

    // When animation is off it starts at 1, so slices appear at full size, and the zero-length
    // tween below changes nothing.
    val animateFloat = remember { Animatable(if (animated) 0f else 1f) }
    LaunchedEffect(key1 = inputValues, block = {
        animateFloat.animateTo(1f, tween(if (animated) animationDuration else 0))
    })

    val density = LocalDensity.current
    val textFontSize = with(density) { 30.dp.toPx() }
    // Remembered without keys, so the text colour and size come from the first composition only.
    val paint = remember {
        Paint().apply {
            color = textColor.toArgb()
            textSize = textFontSize
            textAlign = Paint.Align.CENTER
        }
    }

    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // Constraints are in pixels; the smaller side makes the canvas square so the arcs stay
        // circular.
        val canvasSize = min(constraints.maxWidth, constraints.maxHeight)
        val modifier = Modifier.size(with(density) { canvasSize.toDp() }
        ).conditional(clickable) {
            pointerInput(key1 = inputValues) {
                detectTapGestures(onTap = { offset ->
                    val touchAngle = touchPointToAngle(
                        canvasWidth = canvasSize.toFloat(),
                        canvasHeight = canvasSize.toFloat(),
                        touchX = offset.x,
                        touchY = offset.y,
                        chartDegrees = chartDegrees
                    )

                    for ((index, item) in progressSize.withIndex()) {
                        // The first cumulative end at or beyond the touch angle wins, for example
                        // ends 90, 270, 360 and angle 200 select index 1.
                        if (touchAngle <= item) {
                            clickedItemIndex.value = index
                            break
                        }
                    }
                })
            }
        }

        Canvas(modifier) {
            angleProgress.forEachIndexed { index, progress ->
                drawArc(
                    color = colors[index],
                    startAngle = startAngle,
                    sweepAngle = progress * animateFloat.value,
                    useCenter = true,
                    topLeft = Offset.Zero,
                    size = Size(canvasSize.toFloat(), canvasSize.toFloat()),
                    style = Fill
                )
                // The start advances by the full sweep rather than the animated one, so each slice
                // grows from its final start position.
                startAngle += progress
            }

            if (clickedItemIndex.value != emptyIndex) {
                // The x and y positions are both shifted by a quarter of the font size from the
                // centre, and the Paint centres the text horizontally on that point.
                drawContext.canvas.nativeCanvas.drawText(
                    "${proportions[clickedItemIndex.value].roundToInt()}%",
                    canvasSize / 2 + textFontSize / 4,
                    canvasSize / 2 + textFontSize / 4,
                    paint
                )
            }
        }
    }
}

/**
 * The preview shows an empty Surface; no chart is placed in it.
 */
@Preview
@Composable
fun PieChartPreview() = Surface {

}
