/*
 * Draws a multi-series line chart on a Compose canvas, with labelled axes, optional grid lines,
 * gradient fills and a floating indicator for a tapped point. On each draw, every series' values
 * are mapped to canvas points, joined into straight or cubic paths, and added to a shared list of
 * all points. The tap detector searches that list for the nearest point within the touch radius
 * and stores the series index, value index and point as state. That state tints the chosen point
 * ball on the next draw and drives an animated indicator placed above the point. Taps can only hit
 * points after a draw pass has filled the list.
 */
package com.alletia.scomposecomponents.components

import android.graphics.Paint
import android.graphics.PointF
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.scomposecore.ui.modifiers.conditional
import com.alletia.skotlinextensions.fromJson
import com.alletia.skotlinextensions.nullIf
import com.alletia.skotlinextensions.roundIfNeeded
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Returns the straight-line distance from the tap to this rectangle's center. The tap handler
 * builds the rectangle around a data point, so the result is the tap-to-point distance. Example:
 * center (10, 10) and tap (13, 14) give 5.
 */
internal fun Rect.distanceToCenter(tapOffset: Offset): Float {
    val centerOffset: Offset = Offset(center.x - tapOffset.x, center.y - tapOffset.y)
    return centerOffset.getDistance()
}

/**
 * Draws the chart and handles point selection. Defaults are derived from the data: maxValue is the
 * largest value in any series, and xLabels run from "1" to the longest series length. data must
 * not be empty, and each series needs at least one value, because the defaults and the draw pass
 * take maxOf, max and first over them. The default yStep divides the range evenly: max 140, min 0
 * and 7 steps give 20, so the ticks are 0, 20, …, 140 (eight values).
 */
@Composable
fun LineGraph(
    modifier: Modifier,
    data: List<LineGraphData>,
    paddingStartY: Dp = 0.dp,
    paddingEndY: Dp = 6.dp,
    maxValue: Float = data.maxOfOrNull { it.values.max() } ?: 1f,
    yStepCount: Int = 7,
    yLabels: List<String>? = null,
    minValue: Float = 0f,
    yStep: Float = (maxValue - minValue) / yStepCount,
    xLabels: List<String> = (1..data.maxOf { it.values.size }).map { it.toString() },
    xLabelsColor: Color = Color.Black,
    yLabelsColor: Color = Color.Black,
    xAxisDisplayName: (String) -> String = { it },
    yAxisDisplayName: (Float) -> String = { roundIfNeeded(it) },
    backgroundColor: Color? = null,
    yAxisGridVisible: Boolean = true,
    xAxisGridVisible: Boolean = false,
    gridColor: Color = Color.Black.copy(alpha = 0.2f),
    gridWidth: Float = 0f,
    xAxisVisible: Boolean = true,
    xAxisColor: Color = Color.Black,
    xAxisWidth: Float = 0f,
    xAxisPointsVisible: Boolean = true,
    xAxisPointSize: Dp = 4.dp,
    xAxisPointColor: Color = Color.Black,
    yAxisVisible: Boolean = false,
    yAxisColor: Color = Color.Black,
    yAxisWidth: Float = 0f,
    onPointClicked: (Triple<PointF, Int, Int>?) -> Unit = {},
    invertY: Boolean = false,
    showSelectedIndicator: Boolean = true,
    selectedIndicatorContent: (Int, Int, Float) -> String = { _, _, value -> value.roundToInt().toString() },
    selectedIndicator: @Composable (Int?, Int?, Float?, () -> Unit) -> Unit = { dataIndex, valueIndex, value, hide ->
        Text(
            text = if (dataIndex != null && valueIndex != null && value != null) {
                // Formatted text appears only when series index, value index and value are all
                // present; otherwise the chip shows an empty string.
                selectedIndicatorContent(dataIndex, valueIndex, value)
            } else {
                ""
            },
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    // Tapping the default chip reports a null selection to the caller first, then
                    // runs the hide callback supplied by the caller of selectedIndicator.
                    onPointClicked(null)
                    hide()
                }
                .border(1.dp, Color.Black.copy(alpha = 0.15f), RoundedCornerShape(4.dp))
                .background(Color.White)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            color = Color.Black,
            fontSize = 12.sp
        )
    },
    touchRadius: Dp = 32.dp,
    graphPaddingStart: Dp = 12.dp,
    graphPaddingEnd: Dp = 12.dp,
    graphPaddingBottom: Dp = 16.dp,
    xLabelsRotation: Float = 0f,
    // Not used by the drawing.
    reserved: Float = 0f,
) {
    // Per-series Bezier handles, rebuilt for each series inside the draw pass. Entry i shapes the
    // segment from point i to point i + 1.
    val controlPoints1: MutableList<PointF> = mutableListOf()
    val controlPoints2: MutableList<PointF> = mutableListOf()
    // Points of the series currently being drawn, as (canvas position, series index, value index).
    val points: MutableList<Triple<PointF, Int, Int>> = mutableListOf()
    // Points of every series, which the tap detector searches. Only the draw pass adds to it.
    val allPoints: MutableList<Triple<PointF, Int, Int>> = mutableListOf()

    // Used to turn sp and dp sizes into pixels for the native text paints and circle radii.
    val density = LocalDensity.current

    // Values shown on the Y axis, from minValue up in steps of yStep
    val yValues = mutableListOf(minValue)
    (1..yStepCount).map { minValue + it * yStep }.forEach { yValues.add(it) }

    // Native paint for the x labels. Centered alignment makes each label's x the middle of its
    // text. It is remembered per density, so it is rebuilt only when density changes.
    val textPaintX = remember(density) {
        Paint().apply {
            color = xLabelsColor.toArgb()
            textAlign = Paint.Align.CENTER
            textSize = density.run { 12.sp.toPx() }
        }
    }

    // Native paint for the y labels, centered on paddingStartY.
    val textPaintY = remember(density) {
        Paint().apply {
            color = yLabelsColor.toArgb()
            textAlign = Paint.Align.CENTER
            textSize = density.run { 12.sp.toPx() }
        }
    }

    val textClicked = remember(density) {
        Paint().apply {
            color = Color.Red.toArgb()
            textAlign = Paint.Align.CENTER
            textSize = density.run { 12.sp.toPx() }
        }
    }

    // Value index of the selected point, or -1 when nothing is selected. It controls the
    // visibility of the indicator.
    var clickedIndex by remember { mutableIntStateOf(-1) }
    // Series index of the selected point, or -1. Together with clickedIndex it picks the point
    // ball drawn at half alpha.
    var clickedData by remember { mutableIntStateOf(-1) }
    // The full selected triple, read by the indicator animation. Hiding the indicator leaves it
    // set.
    var clickedInfo by remember { mutableStateOf<Triple<PointF, Int, Int>?>(null) }
    // Canvas size in pixels, used to keep the indicator inside the chart horizontally. It starts
    // at 1×1 until the first layout.
    var graphSize by remember { mutableStateOf(IntSize(1, 1)) }

    // The canvas and the indicator share this Box, so the indicator's TopStart offsets use the
    // canvas's pixel coordinates.
    Box(
        modifier = modifier.padding(horizontal = 8.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The draw pass lays out the plot as follows. startX is paddingStartY + paddingEndY +
        // graphPaddingStart, endX is the width minus graphPaddingEnd, and bottomY (the x axis) is
        // the height minus graphPaddingBottom. Ticks are graphHeight / (tick count − 1) apart, and
        // columns are (endX − startX) / (longest series − 1) apart, with the divisor kept at least
        // 1. valueToY scales (value − min) / (max − min) by graphHeight. Example: min 0, max 140,
        // height 400, value 70 gives 200 px up from bottomY, or 200 px down from the top with
        // invertY.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { graphSize = it }
                .conditional(data.any { it.showPointBall }) {
                    // Tap detection is attached only when at least one series shows point balls.
                    pointerInput(points) {
                        detectTapGestures { tap ->
                            val radius = touchRadius.toPx()
                            // The nearest point among all series. Each rectangle is centered on
                            // its point, so this compares plain tap-to-point distances.
                            val closest = allPoints.minByOrNull { point ->
                                Rect(Offset(point.first.x, point.first.y), radius).distanceToCenter(tap)
                            }
                            // The tap counts only within touchRadius. Example: 32 dp at density 2
                            // is 64 px, so a tap 50 px away selects the point and one 70 px away
                            // clears the selection.
                            if (closest != null &&
                                Rect(Offset(closest.first.x, closest.first.y), radius).distanceToCenter(tap) <= radius
                            ) {
                                // Store series index, value index and the triple, then notify the
                                // caller with the same triple.
                                clickedData = closest.second
                                clickedIndex = closest.third
                                clickedInfo = closest
                                onPointClicked(closest)
                            } else {
                                // A miss clears the selection without calling onPointClicked.
                                clickedData = -1
                                clickedIndex = -1
                                clickedInfo = null
                            }
                        }
                    }
                },
            onDraw = {
                val maxValuesSize = data.maxOf { it.values.size }
                val yValuesSize = yValues.size
                val yLabelsWidth = paddingStartY.toPx() + paddingEndY.toPx()
                val startX = yLabelsWidth + graphPaddingStart.toPx()
                val endX = size.width - graphPaddingEnd.toPx()
                val bottomY = size.height - graphPaddingBottom.toPx()
                val graphHeight = bottomY - 0f
                val yStepHeight = graphHeight / (yValuesSize - 1)
                val xStepWidth = (endX - startX) / (maxValuesSize - 1).coerceAtLeast(1)

                // Maps a value to its vertical position on the canvas
                val valueToY: (Float) -> Float = { value ->
                    val ratio = (value - minValue) / (maxValue - minValue)
                    val valueHeight = graphHeight * ratio
                    if (invertY) 0f + valueHeight else bottomY - valueHeight
                }

                if (backgroundColor != null) {
                    // Fills from one column width in from the left edge to the right edge, and
                    // from the top down to the x axis.
                    drawRect(
                        color = backgroundColor,
                        topLeft = Offset(xStepWidth, 0f),
                        size = Size(size.width - xStepWidth, bottomY),
                    )
                }

                val nativeCanvas = drawContext.canvas.nativeCanvas

                // X labels
                for (i in xLabels.indices) {
                    // Labels are placed by index, one per column, whether or not any series has
                    // that many values.
                    val label = xAxisDisplayName(xLabels[i])
                    val textBounds = android.graphics.Rect()
                    val x = i * xStepWidth + startX
                    // The baseline sits halfway between the x axis and the canvas bottom, then 24
                    // px lower.
                    val y = (bottomY + size.height) / 2f + 24f
                    textPaintX.getTextBounds(label, 0, label.length, textBounds)
                    // Rotates the canvas around the label's anchor, draws, then rotates back.
                    // Skipping the reverse rotation would tilt every later label and shape.
                    nativeCanvas.rotate(xLabelsRotation, x, y)
                    nativeCanvas.drawText(label, x, y, textPaintX)
                    nativeCanvas.rotate(-xLabelsRotation, x, y)
                }

                // Y labels
                for (i in yValues.indices) {
                    // A caller-supplied label takes priority by index. Missing or extra positions
                    // fall back to formatting the tick value.
                    val label = yLabels?.getOrNull(i) ?: yAxisDisplayName(yValues[i])
                    val textBounds = android.graphics.Rect()
                    textPaintY.getTextBounds(label, 0, label.length, textBounds)
                    // Each label goes up from the axis one tick height per index, with the
                    // baseline 10 px lower. With invertY the order is reversed so the smallest
                    // value sits at the top, matching valueToY.
                    nativeCanvas.drawText(
                        label,
                        paddingStartY.toPx(),
                        bottomY - (if (invertY) (yValues.lastIndex - i).toFloat() else i.toFloat()) * yStepHeight + 10,
                        textPaintY
                    )
                }

                // Horizontal lines
                if (yAxisGridVisible) {
                    // One line per tick, stepping up from bottomY. Index 0 is the x axis and takes
                    // xAxisColor. The lines run from the end of the label area (yLabelsWidth) to
                    // the right edge of the canvas.
                    yValues.indices.forEach { index ->
                        val y = bottomY - index * yStepHeight
                        drawLine(
                            color = if (index == 0) xAxisColor else gridColor,
                            start = Offset(startX - graphPaddingStart.toPx(), y),
                            end = Offset(endX + graphPaddingEnd.toPx(), y),
                            strokeWidth = gridWidth,
                        )
                    }
                } else if (xAxisVisible) {
                    // Without a grid, only the axis line is drawn, using its own width.
                    drawLine(
                        color = xAxisColor,
                        start = Offset(startX - graphPaddingStart.toPx(), bottomY),
                        end = Offset(endX + graphPaddingEnd.toPx(), bottomY),
                        strokeWidth = xAxisWidth,
                    )
                }

                if (xAxisPointsVisible) {
                    // One dot per x label on the axis. The dp radius is converted by hand: 4 dp at
                    // density 2.5 gives 2 × 2.5 = 5 px.
                    for (i in xLabels.indices) {
                        drawCircle(
                            color = xAxisPointColor,
                            radius = (xAxisPointSize / 2).value * density.density,
                            center = Offset(xStepWidth * i + startX, bottomY),
                        )
                    }
                }

                // Vertical lines
                if (xAxisGridVisible) {
                    // A vertical line at every label column. The first column also gets the y-axis
                    // line at the left edge of the plot padding.
                    xLabels.indices.forEach { index ->
                        if (index == 0) {
                            drawLine(
                                color = yAxisColor,
                                start = Offset(yLabelsWidth, 0f),
                                end = Offset(yLabelsWidth, bottomY),
                                strokeWidth = gridWidth,
                            )
                        }
                        val x = startX + xStepWidth * index
                        drawLine(
                            color = gridColor,
                            start = Offset(x, 0f),
                            end = Offset(x, bottomY),
                            strokeWidth = gridWidth,
                        )
                    }
                } else if (yAxisVisible) {
                    // Without a vertical grid, only the y-axis line is drawn, using its own width.
                    drawLine(
                        color = yAxisColor,
                        start = Offset(yLabelsWidth, 0f),
                        end = Offset(yLabelsWidth, bottomY),
                        strokeWidth = yAxisWidth,
                    )
                }

                // Data lines
                for (graphIndex in data.indices) {
                    // Inside this block, bezierCurve, fillArea, colors, lineStroke and the
                    // point-ball settings come from the current series.
                    with(data[graphIndex]) {
                        // The shared per-series lists are emptied so this series does not connect
                        // to the previous one's points.
                        controlPoints1.clear()
                        controlPoints2.clear()
                        points.clear()

                        for (valueIndex in values.indices) {
                            val y = valueToY(values[valueIndex])
                            // The triple carries the series and value indices, so a tap can be
                            // traced back to its exact value.
                            val point = Triple(PointF(xStepWidth * valueIndex + startX, y), graphIndex, valueIndex)
                            points.add(point)
                            // Points are also collected across series so the tap detector can
                            // search all of them.
                            allPoints.add(point)
                        }

                        // Both handles of each segment sit at the horizontal midpoint, at the
                        // start and end heights. This makes the curve flat at every data point.
                        // Example: (0, 100) to (40, 60) gives handles (20, 100) and (20, 60).
                        for (i in 1 until points.size) {
                            controlPoints1.add(
                                PointF((points[i].first.x + points[i - 1].first.x) / 2, points[i - 1].first.y)
                            )
                            controlPoints2.add(
                                PointF((points[i].first.x + points[i - 1].first.x) / 2, points[i].first.y)
                            )
                        }

                        val path = Path()
                        path.reset()
                        // first() needs at least one value in the series.
                        path.moveTo(points.first().first.x, points.first().first.y)
                        for (i in 0 until points.size - 1) {
                            // Either a smooth cubic segment using the handles or a straight line,
                            // chosen per series.
                            if (bezierCurve) {
                                path.cubicTo(
                                    controlPoints1[i].x,
                                    controlPoints1[i].y,
                                    controlPoints2[i].x,
                                    controlPoints2[i].y,
                                    points[i + 1].first.x,
                                    points[i + 1].first.y
                                )
                            } else {
                                path.lineTo(points[i + 1].first.x, points[i + 1].first.y)
                            }
                        }

                        if (fillArea) {
                            // The fill works on a copy of the path, so closing it down to the axis
                            // does not change the stroked line drawn later. The area runs to endX
                            // and startX on bottomY.
                            val fillPath = android.graphics.Path(path.asAndroidPath()).asComposePath()
                            fillPath.lineTo(endX, bottomY)
                            fillPath.lineTo(startX, bottomY)
                            fillPath.close()
                            // The gradient runs from the top of the canvas (the default start)
                            // down to the axis.
                            drawPath(
                                path = fillPath,
                                brush = Brush.verticalGradient(
                                    colors = listOf(fillGradientStartColor, fillGradientEndColor),
                                    endY = bottomY,
                                ),
                            )
                        }

                        // The line is stroked after the fill so it stays visible on top of it.
                        drawPath(
                            path = path,
                            color = lineColor,
                            style = lineStroke,
                        )

                        // The y position is computed again for each ball. The selected ball
                        // (matching both series and value index) is drawn at half alpha.
                        if (showPointBall) {
                            for (valueIndex in values.indices) {
                                val y = valueToY(values[valueIndex])
                                drawCircle(
                                    color = pointBallColor.copy(
                                        alpha = if (clickedIndex == valueIndex && clickedData == graphIndex) 0.5f else 1f
                                    ),
                                    radius = (pointBallSize / 2).value * density.density,
                                    center = Offset(valueIndex * xStepWidth + startX, y),
                                )
                            }
                        }
                    }
                }
            }
        )

        // The indicator overlay is composed only when enabled.
        if (showSelectedIndicator) {
            // The density scope lets pixel offsets be turned into dp through toDp.
            with(LocalDensity.current) {
                // Size of the indicator, measured from its invisible copy below.
                var indicatorSize by remember { mutableStateOf(IntSize(0, 0)) }
                // The position and the displayed value are animated, and they persist across
                // recompositions.
                val xOffset = remember { Animatable(0f) }
                val yOffset = remember { Animatable(0f) }
                val clickedValue = remember { Animatable(0f) }

                // Runs again whenever the selection or the measured indicator size changes.
                // Position and value animate in parallel. When the selection is cleared, nothing
                // animates, so the indicator fades out where it was.
                LaunchedEffect(clickedInfo, indicatorSize) {
                    // While both offsets are still near zero (first placement), the indicator
                    // jumps into place. After that it slides over 450 ms.
                    val duration = if (xOffset.value <= 1f && yOffset.value <= 1f) 0 else 450
                    launch {
                        // Centers the indicator over the point, kept inside [0, canvas width −
                        // indicator width]. Example: width 600 and indicator 80 give a limit of
                        // 520. A point at x 20 gives −20, clamped to 0; a point at x 590 gives
                        // 550, clamped to 520.
                        clickedInfo?.let { info ->
                            val maxX = (graphSize.width - indicatorSize.width).toFloat().coerceAtLeast(0f)
                            xOffset.animateTo(
                                (info.first.x - indicatorSize.width / 2f).coerceIn(0f, maxX),
                                tween(duration)
                            )
                        }
                    }
                    launch {
                        // Places the indicator's bottom edge at the point's y, so it sits just
                        // above the point.
                        clickedInfo?.let { info ->
                            yOffset.animateTo(info.first.y - indicatorSize.height, tween(duration))
                        }
                    }
                    launch {
                        // The value is looked up with getOrNull, so indices that no longer exist
                        // in data skip the animation.
                        clickedInfo?.let { info ->
                            data.getOrNull(info.second)?.values?.getOrNull(info.third)?.let {
                                clickedValue.animateTo(it, tween(duration))
                            }
                        }
                    }
                }

                // Invisible copy used to measure the indicator
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .onSizeChanged {
                            // Sizes of 1 px or less in either direction are ignored, keeping the
                            // last usable measurement.
                            if (it.width > 1 && it.height > 1) indicatorSize = it
                        }
                        .alpha(0f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The same content with a no-op hide, so its size matches the visible chip
                    // without ever changing the selection.
                    selectedIndicator(
                        clickedData.nullIf(-1),
                        clickedInfo?.third,
                        clickedValue.value,
                        {}
                    )
                }

                // Shown while a value index is selected. The offsets are in canvas pixels and are
                // converted to dp for offset.
                AnimatedVisibility(
                    visible = clickedIndex >= 0,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(xOffset.value.toDp(), yOffset.value.toDp()),
                    enter = fadeIn(tween(450)),
                    exit = fadeOut(tween(450)),
                ) {
                    // The hide callback resets only clickedIndex. That hides the chip and restores
                    // the point ball's full alpha.
                    selectedIndicator(
                        clickedData.nullIf(-1),
                        clickedInfo?.third,
                        clickedValue.value
                    ) {
                        clickedIndex = -1
                    }
                }
            }
        }
    }
}

/**
 * Renders a sample chart with three series, rotated date-style labels, and both vertical grid and
 * y axis turned on.
 */
@Preview
@Composable
fun LineGraphPreview() {
    // The series are parsed from JSON with fromJson. The !! stops the preview if parsing returns
    // null.
    val data = "[{\"bezierCurve\":false,\"fillArea\":true,\"fillGradientEndColor\":4640614044800122880,\"fillGradientStartColor\":4640614044800122880,\"lineColor\":-43129567665192960,\"lineStroke\":{\"cap\":1,\"join\":0,\"miter\":4.0,\"width\":5.0},\"pointBallColor\":-43129567665192960,\"pointBallSize\":10.0,\"showPointBall\":true,\"values\":[111.0,115.0,131.0,12.0]},{\"bezierCurve\":false,\"fillArea\":true,\"fillGradientEndColor\":4648247631909224448,\"fillGradientStartColor\":4648247631909224448,\"lineColor\":-35495980556091392,\"lineStroke\":{\"cap\":1,\"join\":0,\"miter\":4.0,\"width\":5.0},\"pointBallColor\":-35495980556091392,\"pointBallSize\":10.0,\"showPointBall\":true,\"values\":[111.0,95.0,66.0,34.0]},{\"bezierCurve\":false,\"fillArea\":true,\"fillGradientEndColor\":4683701169598496768,\"fillGradientStartColor\":4683701169598496768,\"lineColor\":-42442866819072,\"lineStroke\":{\"cap\":1,\"join\":0,\"miter\":4.0,\"width\":5.0},\"pointBallColor\":-42442866819072,\"pointBallSize\":10.0,\"showPointBall\":true,\"values\":[111.0,86.0,66.0,56.0]}]"
        .fromJson<List<LineGraphData>>()!!

    // A full-width surface hosts a chart with an aspect ratio of 0.5 (twice as tall as wide),
    // eight y steps from 0, and extra bottom padding for the rotated labels.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        content = {
            val labels = "[\"24/07\",\"01/08\",\"02/08\",\"06/08\"]".fromJson<List<String>>()!!
            LineGraph(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.5f),
                data = data,
                paddingStartY = 10.dp,
                paddingEndY = 16.dp,
                yStepCount = 8,
                minValue = 0f,
                xLabels = labels,
                yAxisDisplayName = { it.roundToInt().toString() },
                xAxisGridVisible = true,
                xAxisPointsVisible = true,
                yAxisVisible = true,
                invertY = false,
                graphPaddingBottom = 32.dp,
                xLabelsRotation = -60f,
            )
        })
}
