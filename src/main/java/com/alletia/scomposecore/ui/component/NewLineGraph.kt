/*
 * Draws a line chart on a Compose Canvas with a primary series, an optional secondary series,
 * divider lines and labels on both axes, and a tooltip that follows a tapped point. NewLineGraph
 * sorts the divider values and points, then takes each axis's extremes from the divider lists, not
 * from the points. The Canvas draw block calls drawYLines, drawXLines and drawPointsAndLines for
 * each series whose extremes exist. A pointerInput block maps the same points to square hit areas,
 * and findNearestRectToCenterOffset picks the tapped one. The result goes into remembered state
 * that places an animated overlay Box, whose content comes from onSelected. The value-to-pixel
 * formula is repeated in the hit-area code and in all three draw helpers, so a change to one must
 * be made in all of them.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.alletia.skotlinextensions.toString

import java.util.Calendar

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

import kotlinx.collections.immutable.persistentListOf

/**
 * Composable entry point. onSelected receives the selected points, primary first and then
 * secondary, and a callback that resets both selected points to null. It is invoked only while a
 * tap has produced a selection.
 */
@Composable
fun NewLineGraph(
    modifier: Modifier = Modifier,
    data: LineGraphData,
    onSelected: (@Composable (List<LinePoint>, () -> Unit) -> Unit)? = null
) {
    // X dividers are sorted ascending, so first is the minimum and last is the maximum. Y dividers
    // are sorted descending, so first is the maximum. For the preview's Y values 0 to 1250,
    // maxYLineValue is 1250.
    val sortedXLineValues = data.xDividerLineValues.sortedBy { it.value }
    val sortedXSecondaryLineValues = data.xSecondaryDividerLineValues.sortedBy { it.value }
    val sortedYLineValues = data.yDividerLineValues.sortedByDescending { it.value }
    val sortedYSecondaryLineValues = data.ySecondaryDividerLineValues.sortedByDescending { it.value }
    // Points are sorted by x so the connector path runs left to right. The hit-area list below is
    // built in this same order, and a tap is turned back into a point by its index in these lists,
    // so both must keep one order.
    val sortedPoints = data.points.sortedBy { it.x }.distinct()
    val sortedSecondaryPoints = data.secondaryPoints.sortedBy { it.x }.distinct()

    val textMeasurer = rememberTextMeasurer()
    val textStyle = data.textStyle ?: TextStyle.Default

    // Point's data to animate when select the points
    var selectedPoint by remember(data) { mutableStateOf<LinePoint?>(null) }
    // Keyed on data, so passing new graph data clears any previous selection.
    var secondarySelectedPoint by remember(data) { mutableStateOf<LinePoint?>(null) }
    // Holds the tapped point's position as a zero-size rect. A non-null value is what shows the
    // tooltip overlay.
    var selectedRect by remember(data) { mutableStateOf<Rect?>(null) }
    // Canvas size, used to rebuild the tap areas when the canvas resizes
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }

    // Extract max and minimum values
    val maxYLineValue = sortedYLineValues.firstOrNull()?.value
    // The X range uses both ends of the dividers. There is no Y minimum: every Y mapping places 0
    // on the bottom margin and maxYLineValue on the top margin.
    val maxXLineValue = sortedXLineValues.lastOrNull()?.value
    val minXLineValue = sortedXLineValues.firstOrNull()?.value
    // The secondary series has its own scale from its own dividers, so its points can sit at
    // different heights than primary points with equal values.
    val maxSecondaryYLineValue = sortedYSecondaryLineValues.firstOrNull()?.value
    val maxSecondaryXLineValue = sortedXSecondaryLineValues.lastOrNull()?.value
    val minSecondaryXLineValue = sortedXSecondaryLineValues.firstOrNull()?.value

    // The Box is the shared origin for the Canvas and the tooltip overlay, so a rect computed in
    // canvas pixels can be used directly as the overlay's offset.
    Box(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(data.height)
                .onSizeChanged { canvasSize = it }
                .pointerInput(sortedPoints, sortedSecondaryPoints, data, canvasSize) {
                    // These lists are rebuilt whenever the points, the graph data or the canvas
                    // size change.
                    val listRect = mutableListOf<Rect>()
                    // Rects are added in the same order as sortedSecondaryPoints, so index i of a
                    // list always refers to point i of its series.
                    val listRectSecondary = mutableListOf<Rect>()
                    // Ensure we are able to retrieve the points, only working with valid values
                    if (maxYLineValue != null && maxXLineValue != null && minXLineValue != null)  {
                        // Generate the points to activate when the user select them
                        sortedPoints.forEach { point ->
                            val margin = data.pointsClickMargin.toPx()
                            // Equivalent to (x - min) * plotWidth / (max - min) + marginLeft.
                            // Example: width 400px, margins 40 and 20, X dividers 0 to 4, point x
                            // = 2 gives 2 * 340 / 4 - 0 + 40 = 210.
                            val xCenter = point.x * (size.width - data.marginLeft.toPx() - data.marginRight.toPx()) / (maxXLineValue - minXLineValue) - minXLineValue * (size.width - data.marginLeft.toPx() - data.marginRight.toPx()) / (maxXLineValue - minXLineValue) + data.marginLeft.toPx()
                            // Inverts Y so that larger values are higher up. Example: height
                            // 250px, marginTop 10, marginBottom 30, max 1250, y = 500 gives 250 -
                            // 500 * 210 / 1250 - 30 = 136.
                            val yCenter = size.height - (point.y * (size.height - data.marginTop.toPx() - data.marginBottom.toPx()) / maxYLineValue) - data.marginBottom.toPx()
                            // A square of side 2 * margin centred on the point. Overlapping
                            // squares are resolved later by distance to their centres.
                            listRect.add(Rect(xCenter - margin, yCenter - margin, xCenter + margin, yCenter + margin))
                        }
                    }
                    // The secondary hit areas are only built when the secondary dividers give a
                    // full scale; otherwise listRectSecondary stays empty and secondary taps never
                    // match.
                    if (maxSecondaryYLineValue != null && maxSecondaryXLineValue != null && minSecondaryXLineValue != null)  {
                        // Generate the points from the secondary line to activate when the user select them
                        sortedSecondaryPoints.forEach { point ->
                            val margin = data.pointsClickMargin.toPx()
                            // Same mapping as the primary series, but using the secondary X
                            // extremes.
                            val xCenter = point.x * (size.width - data.marginLeft.toPx() - data.marginRight.toPx()) / (maxSecondaryXLineValue - minSecondaryXLineValue) - minSecondaryXLineValue * (size.width - data.marginLeft.toPx() - data.marginRight.toPx()) / (maxSecondaryXLineValue - minSecondaryXLineValue) + data.marginLeft.toPx()
                            // Same Y mapping as the primary series, but scaled by the secondary Y
                            // maximum.
                            val yCenter = size.height - (point.y * (size.height - data.marginTop.toPx() - data.marginBottom.toPx()) / maxSecondaryYLineValue) - data.marginBottom.toPx()
                            // Same square tap area as the primary series; its index matches
                            // sortedSecondaryPoints.
                            listRectSecondary.add(Rect(xCenter - margin, yCenter - margin, xCenter + margin, yCenter + margin))
                        }
                    }

                    // The rect lists are captured by this handler. A change to any pointerInput
                    // key restarts the block, which rebuilds them for the new size or data.
                    detectTapGestures { offset ->
                        // Find the point at the position that the user has tapped
                        val nearest = findNearestRectToCenterOffset(listRect, offset)
                        // Secondary areas are searched on their own, so one tap can select a point
                        // from each series.
                        val nearestSecondary = findNearestRectToCenterOffset(listRectSecondary, offset)

                        // A null nearest gives indexOf -1 and then getOrNull gives null, so
                        // tapping empty space clears the selection. If two points map to identical
                        // rects, indexOf returns the first one.
                        selectedPoint = sortedPoints.getOrNull(listRect.indexOf(nearest))
                        // The secondary selection follows the same rule: a miss gives index -1 and
                        // clears the secondary selected point.
                        secondarySelectedPoint = sortedSecondaryPoints.getOrNull(listRectSecondary.indexOf(nearestSecondary))

                        // The primary rect takes precedence, so when both series are hit the
                        // tooltip anchors to the primary point.
                        selectedRect = (listRect.getOrNull(listRect.indexOf(nearest)) ?: listRectSecondary.getOrNull(listRectSecondary.indexOf(nearestSecondary)))?.let {
                            // Generate the selectedRect based on the margin we have added to create the area to click
                            val margin = data.pointsClickMargin.toPx()
                            // Shrinking by the same margin collapses the square to a zero-size
                            // rect at the point centre, so its topLeft is the point's canvas
                            // position.
                            it.copy(it.left + margin, it.top + margin, it.right - margin, it.bottom - margin)
                        }
                    }
                }
        ) {
            // Margins are converted to pixels once per draw pass and shared by every helper below.
            val marginLeft = data.marginLeft.toPx()
            val marginRight = data.marginRight.toPx()
            val marginTop = data.marginTop.toPx()
            val marginBottom = data.marginBottom.toPx()
            // Paint the lines
            if (maxYLineValue != null) {
                // Draw order sets the stacking: Y dividers, then X dividers, then the series, so
                // the lines and points always lie on top of the grid.
                drawYLines(
                    sortedYLineValues = sortedYLineValues,
                    marginTopPx = marginTop,
                    marginBottomPx = marginBottom,
                    maxYLineValue = maxYLineValue,
                    tm = textMeasurer,
                    style = textStyle,
                    marginLeftPx = marginLeft,
                    marginRightPx = marginRight,
                    lineGraphDataYShowDivider = data.yShowDivider,
                    lineGraphDataYDividerColor = data.yDividerColor,
                    lineGraphDataYShowLabel = data.yShowLabel,
                    lineGraphDataYLabelAlignment = data.yLabelAlignment,
                    lineGraphDataYShowLabelDivider = data.yShowLabelDivider,
                    lineGraphDataYLabelDividerColor = data.yLabelDividerColor,
                    lineGraphDataYLabelDividerWidth = data.yLabelDividerWidth,
                    lineGraphDataYLabelMarginWidth = data.yLabelMarginWidth,
                    secondary = false
                )
            }
            if (maxSecondaryYLineValue != null) {
                // The secondary Y dividers and labels are drawn with secondary = true, which moves
                // Start-aligned labels to the right of the plot.
                drawYLines(
                    sortedYLineValues = sortedYSecondaryLineValues,
                    marginTopPx = marginTop,
                    marginBottomPx = marginBottom,
                    maxYLineValue = maxSecondaryYLineValue,
                    tm = textMeasurer,
                    style = textStyle,
                    marginLeftPx = marginLeft,
                    marginRightPx = marginRight,
                    lineGraphDataYShowDivider = data.ySecondaryShowDivider,
                    lineGraphDataYDividerColor = data.ySecondaryDividerColor,
                    lineGraphDataYShowLabel = data.ySecondaryShowLabel,
                    lineGraphDataYLabelAlignment = data.ySecondaryLabelAlignment,
                    lineGraphDataYShowLabelDivider = data.ySecondaryShowLabelDivider,
                    lineGraphDataYLabelDividerColor = data.ySecondaryLabelDividerColor,
                    lineGraphDataYLabelDividerWidth = data.ySecondaryLabelDividerWidth,
                    lineGraphDataYLabelMarginWidth = data.ySecondaryLabelMarginWidth,
                    secondary = true
                )
            }
            // Both the primary and the secondary X dividers read xSecondaryLineUseMarginTop. When
            // it is false, the vertical dividers start at the canvas top edge instead of at
            // marginTop.
            if (maxXLineValue != null && minXLineValue != null) {
                // X dividers are spread between the minimum and maximum X values, using the same
                // mapping as the points.
                drawXLines(
                    sortedXLineValues = sortedXLineValues,
                    marginLeftPx = marginLeft,
                    marginRightPx = marginRight,
                    maxXLineValue = maxXLineValue,
                    minXLineValue = minXLineValue,
                    marginBottomPx = marginBottom,
                    marginTopPx = if (data.xSecondaryLineUseMarginTop) marginTop else 0f,
                    tm = textMeasurer,
                    style = textStyle,
                    lineGraphDataXShowDivider = data.xShowDivider,
                    lineGraphDataXDividerColor = data.xDividerColor,
                    lineGraphDataXShowLabel = data.xShowLabel,
                    lineGraphDataXLabelAlignment = data.xLabelAlignment,
                    lineGraphDataXShowLabelDivider = data.xShowLabelDivider,
                    lineGraphDataXLabelDividerHeight = data.xLabelDividerHeight,
                    lineGraphDataXLabelMarginHeight = data.xLabelMarginHeight,
                    lineGraphDataXLabelDividerColor = data.xLabelDividerColor,
                    xLabelRotation = data.xLabelRotation
                )
            }
            if (maxSecondaryXLineValue != null && minSecondaryXLineValue != null) {
                // Secondary X dividers use the secondary extremes, so they line up with secondary
                // points, not primary ones.
                drawXLines(
                    sortedXLineValues = sortedXSecondaryLineValues,
                    marginLeftPx = marginLeft,
                    marginRightPx = marginRight,
                    maxXLineValue = maxSecondaryXLineValue,
                    minXLineValue = minSecondaryXLineValue,
                    marginBottomPx = marginBottom,
                    marginTopPx = if (data.xSecondaryLineUseMarginTop) marginTop else 0f,
                    tm = textMeasurer,
                    style = textStyle,
                    lineGraphDataXShowDivider = data.xSecondaryShowDivider,
                    lineGraphDataXDividerColor = data.xSecondaryDividerColor,
                    lineGraphDataXShowLabel = data.xSecondaryShowLabel,
                    lineGraphDataXLabelAlignment = data.xSecondaryLabelAlignment,
                    lineGraphDataXShowLabelDivider = data.xSecondaryShowLabelDivider,
                    lineGraphDataXLabelDividerHeight = data.xSecondaryLabelDividerHeight,
                    lineGraphDataXLabelMarginHeight = data.xSecondaryLabelMarginHeight,
                    lineGraphDataXLabelDividerColor = data.xSecondaryLabelDividerColor,
                    xLabelRotation = data.xSecondaryLabelRotation
                )
            }

            // Paint the points and connectors
            if (maxYLineValue != null && minXLineValue != null && maxXLineValue != null) {
                // Needs all three extremes; without X dividers or Y dividers the primary series is
                // not drawn at all.
                drawPointsAndLines(
                    sortedPointsX = sortedPoints,
                    marginTopPx = marginTop,
                    marginBottomPx = marginBottom,
                    maxYLineValue = maxYLineValue,
                    marginLeftPx = marginLeft,
                    marginRightPx = marginRight,
                    maxXLineValue = maxXLineValue,
                    minXLineValue = minXLineValue,
                    pointsColor = data.pointsColor,
                    lineColor = data.lineColor,
                    pointsShowCircle = data.pointsShowCircle,
                    pointsSize = data.pointsSize,
                    lineStrokeWidth = data.lineStrokeWidth,
                    lineStrokeCap = data.lineStrokeCap,
                    lineIsBezier = data.lineIsBezier
                )
            }

            if (maxSecondaryYLineValue != null && maxSecondaryXLineValue != null && minSecondaryXLineValue != null) {
                // Drawn after the primary series, so secondary lines and points cover primary ones
                // where they overlap.
                drawPointsAndLines(
                    sortedPointsX = sortedSecondaryPoints,
                    marginTopPx = marginTop,
                    marginBottomPx = marginBottom,
                    maxYLineValue = maxSecondaryYLineValue,
                    marginLeftPx = marginLeft,
                    marginRightPx = marginRight,
                    maxXLineValue = maxSecondaryXLineValue,
                    minXLineValue = minSecondaryXLineValue,
                    pointsColor = data.secondaryPointsColor,
                    lineColor = data.secondaryLineColor,
                    pointsShowCircle = data.secondaryPointsShowCircle,
                    pointsSize = data.secondaryPointsSize,
                    lineStrokeWidth = data.secondaryLineStrokeWidth,
                    lineStrokeCap = data.secondaryLineStrokeCap,
                    lineIsBezier = data.secondaryLineIsBezier
                )
            }

        }

        // The overlay exists only while a rect is selected. It is placed outside the Canvas so
        // onSelected can render any composable content.
        selectedRect?.let { rect ->
            val offset by animateOffsetAsState(targetValue = rect.topLeft, label = "offset")
            // Stores the overlay's measured width so it can be centred on the point. Before the
            // first measurement it is 0, so that frame is drawn with its left edge on the point.
            val tooltipWidth = remember { mutableIntStateOf(0) }
            Box(
                modifier = Modifier
                    .offset {
                        // Shifts left by half the width. Example: anchor x 210 and width 120 give
                        // x 150, so the overlay is centred over the point. The top edge sits at
                        // the point's y.
                        IntOffset(
                            offset.x.roundToInt() - tooltipWidth.intValue / 2,
                            offset.y.roundToInt()
                        )
                    }
                    .onSizeChanged { tooltipWidth.intValue = it.width }
            ) {
                // Rebuilt on each recomposition from the two selected points, primary first, so
                // the order onSelected receives is fixed.
                val tooltipSelectedPoints = mutableListOf<LinePoint>()
                selectedPoint?.let { point -> tooltipSelectedPoints.add(point) }
                secondarySelectedPoint?.let { point -> tooltipSelectedPoints.add(point) }
                if (tooltipSelectedPoints.isNotEmpty()) {
                    // The dismiss callback clears only the selected points. selectedRect keeps its
                    // value, so the Box stays in place but onSelected is no longer invoked.
                    onSelected?.invoke(tooltipSelectedPoints) { selectedPoint = null; secondarySelectedPoint = null }
                }
            }
        }
    }
}

/*****
 * PREVIEWS
 */

@Preview(heightDp = 350, widthDp = 400, showBackground = true, showSystemUi = true)
@Composable
fun NewLineGraphPreviewDefault()  {
    // X dividers 0 and 4 have no label and pad the ends, so the month labels at 1 to 3 sit inside
    // the plot. The Y dividers run from 0 to 1250 in steps of 250.
    NewLineGraph(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        data = LineGraphData(
            height = 250.dp,
            xDividerLineValues = persistentListOf(
                LineValue(value = 0f),
                LineValue(value = 1f, label = Calendar.getInstance().apply { clear(); set(Calendar.YEAR, 2023); set(Calendar.MONTH,  0) }.time.toString("MMM")),
                LineValue(value = 2f, label = Calendar.getInstance().apply { clear(); set(Calendar.YEAR, 2023); set(Calendar.MONTH,  1) }.time.toString("MMM")),
                LineValue(value = 3f, label = Calendar.getInstance().apply { clear(); set(Calendar.YEAR, 2023); set(Calendar.MONTH,  2) }.time.toString("MMM")),
                LineValue(value = 4f)
            ),
            yDividerLineValues = persistentListOf(
                LineValue(value = 1250f),
                LineValue(value = 1000f),
                LineValue(value = 750f),
                LineValue(value = 500f),
                LineValue(value = 250f),
                LineValue(value = 0f)
            )
        )
    )
}

/*****
 * PRIVATE METHODS
 */

private fun findNearestRectToCenterOffset(
    rects: List<Rect>,
    clickPoint: Offset
): Rect? {
    // Only rects that contain the tap are candidates. Among them, the one whose centre is closest
    // wins. Example: a tap at (105,100) inside squares centred at (100,100) and (112,100) picks
    // the first, at distance 5 against 7.
    val clickX = clickPoint.x.toDouble()
    val clickY = clickPoint.y.toDouble()

    var nearestRect: Rect? = null
    var minDistance = Double.MAX_VALUE

    for (rect in rects) {
        // The centre of the rect. For rects built by NewLineGraph, this is the point's canvas
        // position.
        val rectCenterX: Double = (rect.left + rect.right) / 2.toDouble()
        val rectCenterY: Double = (rect.top + rect.bottom) / 2.toDouble()
        val distance = sqrt((clickX - rectCenterX).pow(2) + (clickY - rectCenterY).pow(2))

        // Containment includes the edges, so a tap exactly on a border still counts.
        if (clickX >= rect.left && clickX <= rect.right && clickY >= rect.top && clickY <= rect.bottom) {
            // Strict comparison, so on a tie the earlier rect in the list, meaning the smaller x,
            // is kept.
            if (distance < minDistance) {
                minDistance = distance
                nearestRect = rect
            }
        }
    }

    // Null when the list is empty or no rect contains the tap.
    return nearestRect
}

/**
 * Draws the points and lines of the chart, this needs the points and correctly translates them to
 * its coordinates based on the data and size of the chart.
 *
 * @param sortedPointsX points sorted by their x value
 */
private fun DrawScope.drawPointsAndLines(
    sortedPointsX: List<LinePoint>,
    marginTopPx: Float,
    marginBottomPx: Float,
    maxYLineValue: Float,
    marginLeftPx: Float,
    marginRightPx: Float,
    maxXLineValue: Float,
    minXLineValue: Float,
    pointsColor: Color,
    lineColor: Color,
    pointsShowCircle: Boolean,
    pointsSize: Dp,
    lineStrokeWidth: Dp,
    lineStrokeCap: StrokeCap,
    lineIsBezier: Boolean
) {
    // Guards first() below, which would throw on an empty list.
    if (sortedPointsX.isNotEmpty()) {
        // As we would like to paint only in a portion of the canvas we need to prepare the translation of the values
        val pointsTranslated = sortedPointsX.map { point ->
            point.copy(
                /**
                 * This is the process to translate the values of the points to its correct position in the canvas.
                 * The ratio of every value between the minimum and maximum values is applied to the size of the
                 * canvas left free between the margins.
                 * The Y axis is inverted because a value of 0 means that it is at the bottom.
                 */
                x = point.x * (size.width - marginLeftPx - marginRightPx) / (maxXLineValue - minXLineValue) - minXLineValue * (size.width - marginLeftPx - marginRightPx) / (maxXLineValue - minXLineValue) + marginLeftPx,
                y = size.height - (point.y * (size.height - marginTopPx - marginBottomPx) / maxYLineValue) - marginBottomPx,
            )
        }

        // Paint the circles
        pointsTranslated.forEach { point ->
            val circle = point.showCircle ?: pointsShowCircle
            // A point's own showCircle, color and size override the series defaults when they are
            // non-null.
            if (circle) {
                val pointColor = point.color ?: pointsColor
                // From here on, inside this block, size is the point's Dp size and shadows
                // DrawScope.size. It is only used for the radius.
                val size = point.size ?: pointsSize
                drawCircle(color = pointColor, radius = size.toPx() / 2, center = Offset(point.x, point.y))
            }
        }

        // Prepare path for the connector lines
        val controlPoints1 = mutableListOf<LineControlPoint>()
        // Each segment gets two control points at the horizontal midpoint: the first at the
        // previous point's height and the second at the next point's height. Example: (100,200) to
        // (200,100) gives (150,200) and (150,100), an S-curve that is flat at both ends.
        val controlPoints2 = mutableListOf<LineControlPoint>()
        // n points produce n - 1 pairs, so a single point gives no segments and only its circle is
        // drawn.
        for (index in 1 until pointsTranslated.size) {
            controlPoints1.add(LineControlPoint(x = (pointsTranslated[index].x + pointsTranslated[index - 1].x) / 2, y = pointsTranslated[index - 1].y))
            controlPoints2.add(LineControlPoint(x = (pointsTranslated[index].x + pointsTranslated[index - 1].x) / 2, y = pointsTranslated[index].y))
        }

        val stroke = Path().apply {
            // Starts a fresh path, then begins it at the leftmost point.
            reset()
            moveTo(pointsTranslated.first().x, pointsTranslated.first().y)
            // Index i joins point i to point i + 1 and uses control pair i, so the two lists must
            // stay aligned.
            for (index in 0 until pointsTranslated.size - 1) {
                if (lineIsBezier) {
                    cubicTo(
                        x1 = controlPoints1[index].x,
                        y1 = controlPoints1[index].y,
                        x2 = controlPoints2[index].x,
                        y2 = controlPoints2[index].y,
                        x3 = pointsTranslated[index + 1].x,
                        y3 = pointsTranslated[index + 1].y
                    )
                } else {
                    // Straight segments ignore the control points.
                    lineTo(pointsTranslated[index + 1].x, pointsTranslated[index + 1].y)
                }
            }
        }

        // Paint the connection lines
        drawPath(
            path = stroke,
            color = lineColor,
            style = Stroke(
                width = lineStrokeWidth.toPx(),
                cap = lineStrokeCap
            )
        )
    }
}

/**
 * Draws the X lines (dividers of X axis values) values, this needs the points value and correctly translates them to
 * its coordinates based on the data and size of the chart.
 *
 * @param sortedXLineValues values of the X axis sorted by their value
 */
private fun DrawScope.drawXLines(
    sortedXLineValues: List<LineValue>,
    marginLeftPx: Float,
    marginRightPx: Float,
    maxXLineValue: Float,
    minXLineValue: Float,
    marginBottomPx: Float,
    marginTopPx: Float,
    tm: TextMeasurer,
    style: TextStyle,
    lineGraphDataXShowDivider: Boolean,
    lineGraphDataXDividerColor: Color,
    lineGraphDataXShowLabel: Boolean,
    lineGraphDataXLabelAlignment: LineLabelAlign,
    lineGraphDataXShowLabelDivider: Boolean,
    lineGraphDataXLabelDividerHeight: Dp,
    lineGraphDataXLabelMarginHeight: Dp,
    lineGraphDataXLabelDividerColor: Color,
    xLabelRotation: Float
) {
    // Paint the dividers
    sortedXLineValues.forEach { point ->
        val xPx = point.value * (size.width - marginLeftPx - marginRightPx) / (maxXLineValue - minXLineValue) - minXLineValue * (size.width - marginLeftPx - marginRightPx) / (maxXLineValue - minXLineValue) + marginLeftPx
        /**
         * This is the process to translate the values of the X axis to its correct position in the canvas.
         * The ratio of every value between the minimum and maximum values is applied to the width of the
         * canvas left free between the left and right margins.
         */
        // Paint the line
        if (point.showDivider ?: lineGraphDataXShowDivider) {
            // A vertical line from marginTopPx down to the bottom of the plot area.
            drawLine(
                color = point.dividerColor ?: lineGraphDataXDividerColor,
                strokeWidth = 1.dp.toPx(),
                start = Offset(xPx, marginTopPx),
                end = Offset(xPx, size.height - marginBottomPx),
            )
        }

        // Paint the label
        if (point.showLabel ?: lineGraphDataXShowLabel) {
            // Each label is measured on every draw, because its size sets its position.
            val textLayoutResult = tm.measure(text = point.label, style = style)
            val textCenterXPosition = xPx

            // Start places the label below the plot, after the tick and the margin. Center centres
            // it inside the bottom margin. End puts its bottom edge one margin above the canvas
            // bottom. Example: height 250, marginBottom 30, text height 14, Center gives 250 - 15
            // - 7 = 228.
            val labelY = size.height + when(point.labelAlignment ?: lineGraphDataXLabelAlignment) {
                LineLabelAlign.Start -> -marginBottomPx + (if (point.showLabelDivider ?: lineGraphDataXShowLabelDivider) lineGraphDataXLabelDividerHeight.toPx() else 0f) + lineGraphDataXLabelMarginHeight.toPx()
                LineLabelAlign.Center -> -marginBottomPx / 2 - textLayoutResult.size.height / 2f
                LineLabelAlign.End -> -textLayoutResult.size.height - lineGraphDataXLabelMarginHeight.toPx()
            }
            // Rotate the label around its center
            rotate(degrees = xLabelRotation, pivot = Offset(textCenterXPosition, labelY + textLayoutResult.size.height / 2f)) {
                // Text is centred horizontally on the divider. The rotation pivot above is the
                // text's centre, so rotated labels stay centred on their divider.
                drawText(
                    textLayoutResult = textLayoutResult,
                    topLeft = Offset(textCenterXPosition - textLayoutResult.size.width / 2f, labelY)
                )
            }
        }

        // Paint the label divider
        if (point.showLabelDivider ?: lineGraphDataXShowLabelDivider) {
            // A tick running downward from the plot bottom into the bottom margin, with length
            // lineGraphDataXLabelDividerHeight.
            drawLine(
                color = point.labelDividerColor ?: lineGraphDataXLabelDividerColor,
                strokeWidth = 1.dp.toPx(),
                start = Offset(xPx, size.height - marginBottomPx),
                end = Offset(xPx, size.height - marginBottomPx + lineGraphDataXLabelDividerHeight.toPx()),
            )
        }
    }
}

/**
 * Draws the Y lines (dividers of Y axis values) values, this needs the points value and correctly translates them to
 * its coordinates based on the data and size of the chart.
 *
 * @param sortedYLineValues values of the Y axis sorted by their value
 */
private fun DrawScope.drawYLines(
    sortedYLineValues: List<LineValue>,
    marginTopPx: Float,
    marginBottomPx: Float,
    maxYLineValue: Float,
    tm: TextMeasurer,
    style: TextStyle,
    marginLeftPx: Float,
    marginRightPx: Float,
    lineGraphDataYShowDivider: Boolean,
    lineGraphDataYDividerColor: Color,
    lineGraphDataYShowLabel: Boolean,
    lineGraphDataYLabelAlignment: LineLabelAlign,
    lineGraphDataYShowLabelDivider: Boolean,
    lineGraphDataYLabelDividerColor: Color,
    lineGraphDataYLabelDividerWidth: Dp,
    lineGraphDataYLabelMarginWidth: Dp,
    secondary: Boolean
) {
    // Each divider uses the same inverted Y mapping as the points, with no minimum, so a value of
    // 0 lands on the bottom margin.
    sortedYLineValues.forEach { point ->
        val yPx = size.height - (point.value * (size.height - marginTopPx - marginBottomPx) / maxYLineValue) - marginBottomPx
        // Measured even when the label is hidden, because labelY is taken from the text height.
        val textLayoutResult = tm.measure(text = point.label, style = style)
        // Centres the text vertically on its divider.
        val labelY = yPx - (textLayoutResult.size.height / 2f)
        /**
         * This is the process to translate the values of the Y axis to its correct position in the canvas.
         * The ratio of every value against the maximum value is applied to the height of the canvas left
         * free between the top and bottom margins, inverted because a value of 0 means that it is at the bottom.
         */
        // Paint the line
        if (point.showDivider ?: lineGraphDataYShowDivider) {
            // A horizontal line across the plot area only, between the left and right margins.
            drawLine(
                color = point.dividerColor ?: lineGraphDataYDividerColor,
                strokeWidth = 1.dp.toPx(),
                start = Offset(marginLeftPx, yPx),
                end = Offset(size.width - marginRightPx, yPx)
            )
        }

        // Paint the label
        if (point.showLabel ?: lineGraphDataYShowLabel) {
            // For the secondary axis, Start puts the label right of the plot at a gap of
            // lineGraphDataYLabelMarginWidth. Center and End match the primary case and stay in
            // the left margin.
            val labelX = (if (secondary) {
                when(point.labelAlignment ?: lineGraphDataYLabelAlignment) {
                    LineLabelAlign.Start -> size.width + lineGraphDataYLabelMarginWidth.toPx() - marginRightPx
                    // The label is centred in the left margin, then moved left by the tick width
                    // when a tick is shown. Example: marginLeft 40, text width 20, tick 4 gives 20
                    // - 10 - 4 = 6.
                    LineLabelAlign.Center -> marginLeftPx / 2 - textLayoutResult.size.width / 2f - if (point.showLabelDivider ?: lineGraphDataYShowLabelDivider) lineGraphDataYLabelDividerWidth.toPx() else 0f
                    LineLabelAlign.End -> marginLeftPx - textLayoutResult.size.width - (if (point.showLabelDivider ?: lineGraphDataYShowLabelDivider) lineGraphDataYLabelDividerWidth.toPx() else 0f) - lineGraphDataYLabelMarginWidth.toPx()
                }
            } else {
                when(point.labelAlignment ?: lineGraphDataYLabelAlignment) {
                    // Primary Start places the label at a fixed gap from the canvas's left edge.
                    LineLabelAlign.Start -> lineGraphDataYLabelMarginWidth.toPx()
                    LineLabelAlign.Center -> marginLeftPx / 2 - textLayoutResult.size.width / 2f - if (point.showLabelDivider ?: lineGraphDataYShowLabelDivider) lineGraphDataYLabelDividerWidth.toPx() else 0f
                    // End right-aligns the label against the plot, leaving room for the tick and
                    // the margin.
                    LineLabelAlign.End -> marginLeftPx - textLayoutResult.size.width - (if (point.showLabelDivider ?: lineGraphDataYShowLabelDivider) lineGraphDataYLabelDividerWidth.toPx() else 0f) - lineGraphDataYLabelMarginWidth.toPx()
                }
            })
            drawText(
                textLayoutResult = textLayoutResult,
                topLeft = Offset(labelX, labelY)
            )
        }

        // Paint the label divider
        if (point.showLabelDivider ?: lineGraphDataYShowLabelDivider) {
            // The tick sits just left of the plot on the left margin for both axes, including the
            // secondary one.
            drawLine(
                color = point.labelDividerColor ?: lineGraphDataYLabelDividerColor,
                strokeWidth = 1.dp.toPx(),
                start = Offset(marginLeftPx - lineGraphDataYLabelDividerWidth.toPx(), yPx),
                end = Offset(marginLeftPx, yPx)
            )
        }
    }
}
