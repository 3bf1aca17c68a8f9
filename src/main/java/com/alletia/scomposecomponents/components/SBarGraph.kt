/*
 * Draws a bar chart by stacking separately padded children inside one BoxWithConstraints: value
 * labels on the left, category labels along the bottom, axis and grid lines, the bars, and an
 * optional pointing hint. Layout is a feedback loop: each child reports its measured size or
 * coordinates through a callback into state remembered in SBarGraph, and the next recomposition
 * uses those numbers to place the other children. Data is copied into that state by an effect
 * keyed on the data. A click stores the bar's info, and another effect turns its coordinates into
 * an animated hint offset, flipping or shifting the pointer near the edges.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.Surface
import android.util.Log
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alletia.scomposecomponents.helpers.navigation.Direction
import com.alletia.scomposecomponents.shapes.PointingShape
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.alletia.scomposecomponents.modifiers.vertical
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.max
import com.alletia.skotlinextensions.nullIf
import androidx.compose.material.Text
import com.alletia.skotlinextensions.toCurrency

/**
 * Renders the graph and keeps all measured state; the first frames are laid out with zero sizes
 * and settle once every child has reported its measurement.
 */
@Composable
fun SBarGraph(
    data: BarGraphData,
    modifier: Modifier = Modifier,
    graphMaxValue: Float? = null,
    useDecimals: Int = 0,
    verticalNumLevels : Int? = null,

    verticalHintFontSize: TextUnit = 12.sp,
    verticalHintTextColor: Color = Color.Black.copy(0.5f),
    verticalHintPrefix: String = "",
    verticalHintSuffix: String = "",

    horizontalHintFontSize: TextUnit = 12.sp,
    horizontalHintTextColor: Color = Color.Black.copy(0.5f),
    horizontalHintPrefix: String = "",
    horizontalHintSuffix: String = "",

    graphVerticalLinesColor: Color = Color.Black.copy(0.75f),
    graphHorizontalLinesColor: Color = Color.Transparent,
    graphHorizontalBottomLineColor: Color? = null,
    showHorizontalBaseLine: Boolean = true,
    showVerticalBaseLine: Boolean = true,
    bottomLabels: ImmutableList<String>? = null,
    labelsMargin: Dp = 6.dp,

    // Bar settings
    barShape: Shape = RoundedCornerShape(topStartPercent = 40, topEndPercent = 40),
    barWidth: Dp? = null,
    barPadding: Dp = 4.dp,
    bottomLabelRotation: Float = -45f,

    // Hint settings
    onBarClicked: (BarGraphClickedInfo) -> Unit = {},
    showDefaultHint: Boolean = false,
    hintContent: @Composable ColumnScope.(BarGraphClickedInfo) -> Unit = {},
    graphHintShape: PointingShape = PointingShape(
        pointingWidth = 8.dp,
        pointingPosition = 8.dp,
        pointingHeight = 8.dp,
        roundedCornerDp = 6.dp,
        pointingDirection = Direction.Bottom,
    ),

    clickKey : Any? = null,
    showHorizontalLabel: (barIndex: Int, totalBars: Int) -> Boolean = { _, _ -> true },

    horizontalHintMinFontSize: TextUnit = 8.sp,
) {
    val density = LocalDensity.current

    // Measured widths for labels
    var leftLabelsWidthState = remember { mutableStateOf(0.dp) }

    // Measured sizes
    val bottomLabelsHeightState = remember { mutableStateOf(0.dp) }
    // Filled from the widths and heights the baseline and axis line report, and then used to size
    // the bar slots and bar heights.
    val graphWidthState = remember { mutableStateOf(0.dp) }
    val graphHeightState = remember { mutableStateOf(0.dp) }
    // Starts from graphMaxValue, or 0 until the data effect runs, and gives the value of the top
    // left label and the scale of every bar.
    val topValueState = remember { mutableFloatStateOf(graphMaxValue ?: 0f) }
    val dataValuesState = remember { mutableStateOf<ImmutableList<Float>>(emptyList<Float>().toImmutableList()) }
    val dataLabelState = remember { mutableStateOf("") }
    val dataColorState = remember { mutableStateOf(Color.Black) }

    // Coordinates of the top and zero left labels; half of each label's height sets where the axis
    // line starts and ends, so lines pass through the label centres.
    val topLabelCoordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val bottomLabelCoordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Key 0 is the top label and key i + 1 is intermediate label i; VerticalLabels draws one faint
    // grid line per key.
    val verticalLabels = remember { mutableStateMapOf<Int, LayoutCoordinates?>() }
    val horizontalLabels = remember { mutableStateMapOf<Int, LayoutCoordinates>() }

    // One empty string per value, so the bottom row still gets one slot per bar when no
    // bottomLabels are given.
    val fakeBottomLabelsState = remember { mutableStateOf<ImmutableList<String>>(listOf<String>().toImmutableList()) }

    // A non-null value means a bar is selected and the hint is shown; setting it to null dismisses
    // the hint.
    val clickedBarState = remember { mutableStateOf<BarGraphClickedInfo?>(null) }

    // Target offsets that the hint effect computes; the animated values below follow them over 450
    // ms.
    val xOffsetState = remember { mutableStateOf(0.dp) }
    val yOffsetState = remember { mutableStateOf(0.dp) }
    val hintWidthState = remember { mutableStateOf(0.dp) }
    val hintHeightState = remember { mutableStateOf(0.dp) }

    // Copy of graphHintShape whose direction and pointer position change at runtime, while
    // graphHintShape keeps the configured default.
    val finalHintShapeState = remember{mutableStateOf(graphHintShape)}

    // Width of the whole graph box, used to keep the hint from running past the right edge.
    val canvasWidthState = remember { mutableStateOf(0.dp) }
    val finalPointingPositionState = remember { mutableStateOf(graphHintShape.pointingPosition) }

    val hintXOffsetState = animateDpAsState(
        targetValue = xOffsetState.value,
        animationSpec = tween(
            durationMillis = 450,
        ), label = "X"
    )
    val hintYOffsetState = animateDpAsState(
        targetValue = yOffsetState.value,
        animationSpec = tween(
            durationMillis = 450,
        ), label = "Y"
    )
    // A null pointing position animates toward 0.dp.
    val hintPointingPositionState = animateDpAsState(
        targetValue = finalPointingPositionState.value ?: 0.dp,
        animationSpec = tween(
            durationMillis = 450,
        ), label = "Pointing"
    )

    // Recomputes the hint position whenever the selection or the hint shape changes; a direction
    // flip below changes the shape and so runs this effect again with the new direction.
    LaunchedEffect(clickedBarState.value, finalHintShapeState.value) {
        if (clickedBarState.value != null && clickedBarState.value?.barCoordinates?.isAttached == true) {

            // A detached bar gives no position, so the effect returns without moving the hint.
            val graphPosition = clickedBarState.value?.barCoordinates?.let {
               it.positionInParent()
            } ?: return@LaunchedEffect

            // Moves left by the pointer's inset and right by half the bar width so the pointer tip
            // sits over the bar centre; a bar at x 150.dp, 92.dp wide, with pointer 8.dp gives 150
            // - 8 + 46 = 188.dp.
            val calculatedLeft = with(density) { graphPosition.x.toDp() } - (graphHintShape.pointingPosition ?: 0.dp)
            val barHalfWidthDp = with(density) { clickedBarState.value?.barCoordinates?.size?.width?.toDp()?.div(2) ?: 0.dp }
            val newOffsetX = calculatedLeft + barHalfWidthDp
            var newOffsetY = with(density) { graphPosition.y.toDp() }

            // A hint that points down is lifted by its own height so it sits above the bar top.
            if (finalHintShapeState.value.pointingDirection == Direction.Bottom) {
                newOffsetY -= hintHeightState.value
            }

            // If lifting would push the hint above the box, it flips to point up and sits from the
            // bar top downward; it flips back once there is room for its full height above.
            if (newOffsetY < 0.dp && finalHintShapeState.value.pointingDirection == Direction.Bottom) {
                finalHintShapeState.value =  finalHintShapeState.value.copy(
                    pointingDirection = Direction.Top
                )
            }else if (newOffsetY > hintHeightState.value && finalHintShapeState.value.pointingDirection == Direction.Top) {
                finalHintShapeState.value =  finalHintShapeState.value.copy(
                    pointingDirection = Direction.Bottom
                )
            }

            // ---------------- right border detection --------------------

            val calculatedRight = newOffsetX + hintWidthState.value

            // Pins the hint's right edge to the box and moves the pointer right by the same
            // amount, so it still points at the bar; canvas 300.dp, hint 120.dp and x 250.dp give
            // x 180.dp and pointer 8 + 70 = 78.dp.
            if (calculatedRight > canvasWidthState.value) {
                val changeXDp = hintWidthState.value
                val newNewOffsetX = canvasWidthState.value - changeXDp
                val pointingPosPlus = newOffsetX - newNewOffsetX
                finalPointingPositionState.value = graphHintShape.pointingPosition?.let {
                    it + pointingPosPlus
                }
                xOffsetState.value = newNewOffsetX
            } else {
                // With room to spare, the pointer goes back to its configured position.
                finalPointingPositionState.value = graphHintShape.pointingPosition

                xOffsetState.value = newOffsetX
            }
            yOffsetState.value = newOffsetY
        } else {
            Log.d("SBarGraph", "isAttached=false")
            // A selection whose bar is no longer attached is dropped, which hides the hint.
            clickedBarState.value = null
        }
    }
    // Copies each animation step of the pointer position into the shape; because the shape is a
    // key of the hint effect, every step also restarts that effect.
    LaunchedEffect(hintPointingPositionState.value) {
        finalHintShapeState.value = finalHintShapeState.value.copy(
            pointingPosition = hintPointingPositionState.value
        )
    }
    // Changing clickKey from the caller dismisses the current hint.
    LaunchedEffect(clickKey) {
        clickedBarState.value = null
    }

    // Snapshots the data into state, drops detached left label coordinates and clears the bottom
    // label coordinates so stale positions from the previous data set are not drawn. An explicit
    // graphMaxValue wins over the data maximum, and empty data falls back to 0.
    LaunchedEffect(data, graphMaxValue) {
        dataValuesState.value = data.values
        dataLabelState.value = data.label
        dataColorState.value = data.color

        val m = graphMaxValue ?: dataValuesState.value.maxOrNull() ?: 0f
        topValueState.floatValue = m
        verticalLabels.entries.removeAll { it.value?.isAttached != true }
        horizontalLabels.clear()

        // Placeholder labels, one per value, used when bottomLabels is null.
        val tmp = mutableListOf<String>()
        for (i in 0 until dataValuesState.value.size) {
            tmp.add("")
        }
        fakeBottomLabelsState.value = tmp.toImmutableList()
    }

    // The reported width bounds the hint on the right.
    BoxWithConstraints(modifier = modifier.onSizeChanged {
        canvasWidthState.value = with(density) { it.width.toDp() }
    }) {

        // Read here so changes to these states recompose the whole box, including the children
        // that depend on them.
        val bottomLabelsHeight = bottomLabelsHeightState.value

        val topValue = topValueState.floatValue
        val leftLabelsWidth = leftLabelsWidthState.value

        LeftLabels(
            bottomLabelsHeight,
            { size ->
                leftLabelsWidthState.value = with(density) { size.width.toDp() }
            },
            topValue,
            useDecimals,
            verticalHintFontSize,
            verticalHintTextColor,
            {
                topLabelCoordinatesState.value = it
                verticalLabels[0] = it
            },
            verticalNumLevels,
            { index, coordinates ->
                verticalLabels[index + 1] = coordinates
            },
            {
                bottomLabelCoordinatesState.value = it
            },
            verticalHintPrefix,
            verticalHintSuffix,
        )

        // Its measured height reserves room at the bottom for the left labels and the axis line.
        BottomLabels(
            leftLabelsWidth,
            labelsMargin,
            { size ->
                bottomLabelsHeightState.value = with(density) { size.height.toDp() }
            },
            bottomLabels,
            fakeBottomLabelsState.value,
            { index, coordinates ->
                horizontalLabels[index] = coordinates
            },
            bottomLabelRotation,
            horizontalHintFontSize,
            horizontalHintTextColor,
            horizontalHintMinFontSize,
            showHorizontalLabel,
            horizontalHintPrefix,
            horizontalHintSuffix,
        )

        // The axis line reports its padded height, which becomes graphHeightState, the pixel range
        // from the zero label up to the top value.
        VerticalLine(
            leftLabelsWidth,
            labelsMargin,
            topLabelCoordinatesState.value?.size?.height ?: 0,
            bottomLabelsHeight,
            bottomLabelCoordinatesState.value?.size?.height ?: 0,
            graphVerticalLinesColor,
            showVerticalBaseLine,
            { size ->
                graphHeightState.value = with(density) { size.height.toDp() }
            }
        )

        // The baseline reports its width after the start padding, which is the box width minus
        // leftLabelsWidth and labelsMargin, and that becomes graphWidthState for the bar slots;
        // -1f as the top y means no top label yet, so the faint top line is skipped.
        HorizontalLine(
            this,
            leftLabelsWidth,
            labelsMargin,
            graphHeightState.value,
            topLabelCoordinatesState.value?.size?.height ?: 0,
            topLabelCoordinatesState.value?.positionInParent()?.y ?: -1f,
            graphHorizontalBottomLineColor,
            graphHorizontalLinesColor,
            showHorizontalBaseLine,
            { size ->
                graphWidthState.value = with(density) { size.width.toDp() }
            }
        )

        // Keys and values come from the same map, so each key is paired with the y position and
        // height taken from the matching label.
        VerticalLabels(
            this,
            verticalLabels.keys.toImmutableList(),
            verticalLabels.mapValues { it.value?.positionInParent()?.y ?: 0f }.values.toImmutableList(),
            verticalLabels.mapValues { it.value?.size?.height ?: 0 }.values.toImmutableList(),
            leftLabelsWidth,
            labelsMargin,
            graphHorizontalLinesColor,
        )

        // Bars are laid out across the measured graph width and scaled so topValue reaches the top
        // label's centre.
        GraphBars(
            graphWidthState.value,
            dataValuesState.value,
            barWidth,
            barPadding,
            leftLabelsWidth,
            labelsMargin,
            graphHeightState.value,
            topLabelCoordinatesState.value?.size?.height ?: 0,
            topValue,
            // Refreshes the selected bar's info when that bar is laid out again
            { index, coordinates, bgCoordinates ->
                if (clickedBarState.value?.barIndex == index) {
                    // Rebuilt from the current data so the value and coordinates stay fresh after
                    // a relayout; this calls onBarClicked again and re-runs the hint effect.
                    val info = BarGraphClickedInfo(
                        dataLabelState.value,
                        dataColorState.value,
                        dataValuesState.value.getOrNull(index) ?: 0f,
                        index,
                        coordinates,
                        bgCoordinates,
                        leftLabelsWidthState.value,
                    )
                    onBarClicked(info)
                    clickedBarState.value = info
                }
            },
            { index, coordinates, bgCoordinates ->
                val info = BarGraphClickedInfo(
                    dataLabelState.value,
                    dataColorState.value,
                    dataValuesState.value.getOrNull(index) ?: 0f,
                    index,
                    coordinates,
                    bgCoordinates,
                    leftLabelsWidthState.value,
                )
                // Selecting a bar both notifies the caller and shows the hint when showDefaultHint
                // is set.
                onBarClicked(info)
                clickedBarState.value = info
            },
            barShape,
            dataColorState.value,
            maxHeight,
        )

        // With showDefaultHint false, clicks still reach onBarClicked but no hint is drawn.
        if (showDefaultHint) {
            if (clickedBarState.value != null) {
                // The hint's measured size feeds the effect that positions it, so its first
                // placement uses the previous size, starting at zero.
                Hint(
                    hintXOffsetState.value,
                    hintYOffsetState.value,
                    finalHintShapeState.value,
                    { size ->
                        hintWidthState.value = with(density) { size.width.toDp() }
                        hintHeightState.value = with(density) { size.height.toDp() }
                    },
                    {
                        clickedBarState.value = null
                    },
                    {
                        // Nothing is drawn inside the hint if the selection was cleared between
                        // recompositions.
                        clickedBarState.value?.let { hintContent(it) }
                    }
                )
            }
        }
    }

}

// Row of labels along the bottom axis; the custom x-axis labels win over the bar labels.
@Composable
private fun BoxWithConstraintsScope.BottomLabels(
  startOffset: Dp,
  topOffset: Dp,
  onSizeChange: (IntSize) -> Unit,
  xAxisLabels: ImmutableList<String>?,
  labels: ImmutableList<String>,
  onLabelPositioned: (Int, LayoutCoordinates) -> Unit,
  verticalOffset: Float,
  fontSize: TextUnit,
  color: Color,
  minFontSize: TextUnit,
  showLabel: (Int, Int) -> Boolean,
  prefix: String,
  suffix: String,
) {
  // Aligned to the bottom and padded on the left by the left label column plus the margin, so
  // label slots start where the bars start.
  Row(
    modifier = Modifier
      .align(Alignment.BottomCenter)
      .width(maxWidth)
      .padding(start = startOffset + topOffset, top = topOffset)
      .onSizeChanged { onSizeChange(it) }
  ) {
    // Custom labels take precedence; if their count differs from the number of values, their slots
    // no longer line up with the bars.
    val items: List<String> = xAxisLabels ?: labels
    for (index in 0 until items.size) {
      val label = items[index]
      // Equal weights split the row evenly, matching the equal bar slots when the counts agree.
      Box(
        modifier = Modifier
          .weight(1f)
          .onGloballyPositioned { onLabelPositioned(index, it) },
        contentAlignment = Alignment.Center
      ) {
        Log.d(
          "SBarGraph",
          "ShowHorizontalLabel($index, ${xAxisLabels?.size ?: labels.size})[${
            showLabel(index, xAxisLabels?.size ?: labels.size)
          }] => $label"
        )
        // showLabel receives the index and the label count and can hide labels, for example every
        // other one in a dense graph; hidden labels still keep their slot.
        if (showLabel(index, xAxisLabels?.size ?: labels.size)) {
          // Rotation is passed to vertical, and the text shrinks toward minFontSize in a single
          // line.
          AutoSizeText(
            text = prefix + label + suffix,
            modifier = Modifier.vertical(verticalOffset),
            color = color,
            fontSize = fontSize,
            minFontSize = minFontSize,
            maxLines = 1,
          )
        }
      }
    }
  }
}

// One-dp wide vertical grid line spanning the graph height.
@Composable
private fun BoxWithConstraintsScope.VerticalLine(
  startOffset: Dp,
  lineOffset: Dp,
  topPx: Int,
  bottomOffset: Dp,
  bottomPx: Int,
  color: Color,
  visible: Boolean,
  onSizeChange: (IntSize) -> Unit,
) {
  val density = LocalDensity.current
  // Padding trims the full box height to the span between the centre of the top label and the
  // centre of the zero label; the reported size is measured after that padding.
  Spacer(
    modifier = Modifier
      .height(maxHeight)
      .padding(
        start = startOffset + lineOffset,
        top = with(density) { topPx.toDp() } / 2f,
        bottom = with(density) { bottomPx.toDp() } / 2f + bottomOffset,
      )
      .width(1.dp)
      .background(color.copy(alpha = if (visible) 1f else 0f))
      .onSizeChanged { onSizeChange(it) }
  )
}

/**
 * A value paired with a label that is either text or a drawable resource id.
 */
data class SBarGraphData(
    val value: Float,
    val label: Label,
) {
    sealed class Label {
        data class Text(val value: String) : Label()
        data class Drawable(@DrawableRes val id: Int) : Label()
    }
}

private sealed class VerticalLineDimensions(val dp: Dp) {
    object Small : VerticalLineDimensions(12.dp)
    object Medium : VerticalLineDimensions(24.dp)
    object Large : VerticalLineDimensions(32.dp)

    companion object {
        /**
         * Picks a size from a count: 0 to 2 give Small, 3 to 7 Medium, and 8 or more Large, for
         * example 5 gives 24.dp.
         */
        fun getFromValue(value: Int): VerticalLineDimensions =
            when {
                value < 3 -> Small
                value < 8 -> Medium
                else -> Large
            }
    }
}

/**
 * Chosen from the box width; a 500.dp wide box is below 550.dp but not below 400.dp, so it gets
 * 64.dp and 4.dp.
 */
private val BoxWithConstraintsScope.barGraphDimensions: SBarDimensions
    get() =
        when {
            maxWidth < 400.dp -> SBarDimensions(40.dp, 4.dp)
            maxWidth < 550.dp -> SBarDimensions(64.dp, 4.dp)
            maxWidth < 670.dp -> SBarDimensions(88.dp, 4.dp)
            else -> SBarDimensions(120.dp, 4.dp)
        }

/**
 * The caller passes the left label width as barWidth, the margin as barSpace, the graph height as
 * bottomPadding and the top label's pixel height and y as graphHeight and topSpace.
 */
@Composable
private fun HorizontalLine(
    scope: BoxWithConstraintsScope,
    barWidth: Dp,
    barSpace: Dp,
    bottomPadding: Dp,
    graphHeight: Int,
    topSpace: Float,
    color: Color?,
    hex: Color,
    shouldShow: Boolean,
    savedGraphSize: (IntSize) -> Unit
) {
    val density = LocalDensity.current
    // Baseline placed at half the top label height plus the graph height, which is the bottom end
    // of the axis line; its width is reported after the start padding.
    Spacer(
        modifier = scope.run {
            Modifier
                .width(maxWidth)
                .padding(
                    start = barWidth + barSpace,
                    top = density.run { graphHeight.toDp() } / 2 + bottomPadding
                )
                .height(1.dp)
                .background(
                    color = color ?: hex.copy(alpha = if (shouldShow) 1f else 0f)
                )
                .onSizeChanged { savedGraphSize(it) }
        }
    )

    // Negative topSpace means the top label has no coordinates yet.
    if (topSpace >= 0f) {
        // Faint line at 15% alpha through the vertical centre of the top value label.
        Spacer(
            modifier = scope.run {
                Modifier
                    .width(maxWidth)
                    .padding(
                        start = barWidth + barSpace,
                        top = with(density) { topSpace.toDp() } + density.run { graphHeight.toDp() } / 2
                    )
                    .height(1.dp)
                    .background(color = hex.copy(alpha = .15f))
            }
        )
    }
}

/**
 * Draws one faint horizontal grid line per key, using the key as the position into the two lists;
 * a missing entry falls back to 0 and puts its line at the top.
 */
@Composable
private fun VerticalLabels(
    scope: BoxWithConstraintsScope,
    visibleLabels: ImmutableList<Int>,
    linePositions: ImmutableList<Float>,
    linesHeights: ImmutableList<Int>,
    barWidth: Dp,
    barSpace: Dp,
    hex: Color
) {
    val density = LocalDensity.current
    // Each line starts after the left labels and sits at the label's top plus half its height.
    visibleLabels.forEach { index ->
        Spacer(
            modifier = scope.run {
                Modifier
                    .width(maxWidth)
                    .padding(
                        start = barWidth + barSpace,
                        top = density.run { (linePositions.getOrNull(index) ?: 0f).toDp() } +
                                density.run { (linesHeights.getOrNull(index) ?: 0).toDp() } / 2
                    )
                    .height(1.dp)
                    .background(color = hex.copy(alpha = .15f))
            }
        )
    }
}

@Composable
private fun Hint(
    xPosition: Dp,
    yPosition: Dp,
    pointingShape: PointingShape,
    hintOnSizeChanged: (IntSize) -> Unit,
    hintOnClick: () -> Unit,
    hint: @Composable ColumnScope.() -> Unit
) {
    // The shadow, border and clip all follow the pointing shape, so the pointer is drawn as part
    // of the bubble, and the reported size includes the padding.
    Column(
        modifier = Modifier
            .offset(xPosition, yPosition)
            .shadow(4.dp, pointingShape)
            .border(0.5.dp, Color(0xff444444), pointingShape)
            .clip(pointingShape)
            .onSizeChanged { hintOnSizeChanged(it) }
            .background(Color.White)
            .clickable { hintOnClick() }
            .padding(
                start = 6.dp,
                top = 6.dp + if (pointingShape.pointingDirection == Direction.Top)
                    pointingShape.pointingHeight ?: 0.dp
                else 0.dp,
                end = 6.dp,
                bottom = 6.dp + if (pointingShape.pointingDirection == Direction.Bottom)
                    pointingShape.pointingHeight ?: 0.dp
                else 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = hint
    )
}

private data class BarGraphPoint(
    val bar: Dp,
    val center: Float
)

/**
 * Draws one touch area and, for each positive value, one bar per value; positions come from
 * paddings inside the parent box, and coordinates are reported back for the hint.
 */
@Composable
fun GraphBars(
    graphWidth: Dp,
    dataValues: ImmutableList<Float>,
    barWidth: Dp?,
    barPadding: Dp,
    leftLabelsWidth: Dp,
    labelsMargin: Dp,
    graphHeight: Dp,
    topLabelCoordsHeight: Int,
    topValue: Float,
    onGloballyPositioned: (index: Int, ownCoordinates: LayoutCoordinates, barCoordinates: LayoutCoordinates?) -> Unit,
    onClicked: (index: Int, ownCoordinates: LayoutCoordinates, barCoordinates: LayoutCoordinates?) -> Unit,
    barShape: Shape,
    barColor: Color,
    maxHeight: Dp,
) {
    /******************
     * Local vars
     ******************/
    val density = LocalDensity.current
    /**
     * A top value of 0 falls back to the data maximum, and a 0 maximum falls back to
     * Float.MAX_VALUE so the division below never uses zero; topValue 0 with values 2 and 5 gives
     * 5.
     */
    var maxValue = remember {
        mutableStateOf(
            topValue.nullIf(0f) ?: dataValues.maxOrNull()?.nullIf(0f)
            ?: Float.MAX_VALUE,
        )
    }
    LaunchedEffect(key1 = topValue, key2 = dataValues){
        maxValue.value = topValue.nullIf(0f) ?: dataValues.maxOrNull()?.nullIf(0f)
        ?: Float.MAX_VALUE
    }
    /**
     * Each value gets an equal slot; coerceAtLeast(1) avoids dividing by zero for empty data. A
     * 300.dp graph with 3 values gives 100.dp slots.
     */
    var barMaxSpace = remember{ mutableStateOf(graphWidth / dataValues.size.coerceAtLeast(1)) }
    /**
     * A requested bar width is used only if it fits the slot; otherwise the slot minus padding on
     * both sides is used, so barWidth null or 120.dp with padding 4.dp gives 92.dp.
     */
    var width = remember {
        mutableStateOf(
            (barWidth?.takeIf{it <= barMaxSpace.value} ?: (barMaxSpace.value - barPadding * 2)),
        )
    }
    // Keyed on graphWidth, barWidth and the number of values, so the slots resize when any of
    // them changes.
    LaunchedEffect(key1 = graphWidth, key2 = barWidth, key3 = dataValues.size) {
        barMaxSpace.value = graphWidth / dataValues.size.coerceAtLeast(1)
        width.value = (barWidth?.takeIf{it <= barMaxSpace.value} ?: (barMaxSpace.value - barPadding * 2))
    }

    /******************
     * Draw bars
     ******************/
    for (i in dataValues.indices) {
        val barValue = dataValues[i]
        val barCoordinates: MutableState<LayoutCoordinates?> = remember { mutableStateOf(null) }
        val coordinates: MutableState<LayoutCoordinates?> = remember { mutableStateOf(null) }
        var startPadding = remember {
            // Centres the bar in slot i; with left labels 40.dp, margin 6.dp, 100.dp slots and
            // 92.dp bars, bar 1 starts at 46 + 100 + 4 = 150.dp.
            mutableStateOf((leftLabelsWidth + labelsMargin) + (barMaxSpace.value * i + (barMaxSpace.value-width.value) / 2))
        }

        // Writes only when the value differs, which avoids a needless recomposition.
        LaunchedEffect(key1 = leftLabelsWidth, key2 = barMaxSpace.value, key3 = width.value) {
            val newStartPadding = (leftLabelsWidth + labelsMargin) + (barMaxSpace.value * i + (barMaxSpace.value-width.value) / 2)
            if(startPadding.value != newStartPadding){
                startPadding.value = newStartPadding
            }
        }

        var bottomPadding = remember {
            // Space below the axis: the box height minus the graph height minus half the top label
            // and the 1.dp baseline; 260.dp, 200.dp and a 16.dp tall label give 260 - 200 - 9 =
            // 51.dp.
            mutableStateOf((maxHeight - graphHeight) - (with(density) { topLabelCoordsHeight.toDp() }/2 + 1.dp))
        }
        LaunchedEffect(key1 = maxHeight, key2 = graphHeight, key3 = topLabelCoordsHeight){
            val newBottomPadding = (maxHeight - graphHeight) - (with(density) { topLabelCoordsHeight.toDp() }/2 + 1.dp)
            if(bottomPadding.value != newBottomPadding){
                bottomPadding.value = newBottomPadding
            }
        }

        var topPadding = remember {
            // A bar's top sits graphHeight times its share of the maximum above the baseline;
            // graph 200.dp, half label 8.dp, value 2.5 of 5 give 208 - 100 = 108.dp.
            mutableStateOf((graphHeight + (with(density) { topLabelCoordsHeight.toDp() }/2)) - graphHeight * (barValue / maxValue.value))
        }
        LaunchedEffect(topLabelCoordsHeight, graphHeight, barValue, maxValue.value){
            val newTopPadding =  (graphHeight + (with(density) { topLabelCoordsHeight.toDp() }/2)) - graphHeight * (barValue / maxValue.value)
            if(topPadding.value != newTopPadding){
                topPadding.value = newTopPadding
            }
        }

        // Read once here so the check and the bar below use the same values.
        val localTopPadding = topPadding.value
        val localBottomPadding = bottomPadding.value
        val localStartPadding = startPadding.value

        // Touch area covering the whole slot of the bar
        Box(
            Modifier
                .height(maxHeight)
                .padding(
                    start = max(0.dp, leftLabelsWidth + labelsMargin + barMaxSpace.value * i),
                    top = max(0.dp, with(density) { topLabelCoordsHeight.toDp() } / 2),
                    bottom = max(0.dp, localBottomPadding),
                )
                .width(barMaxSpace.value)
                .onGloballyPositioned {
                    // Bar coordinates may still be null here if the bar has not been placed yet or
                    // is not drawn.
                    coordinates.value = it
                    onGloballyPositioned(
                        i,
                        it,
                        barCoordinates.value,
                    )
                }
                .onSizeChanged {
                    // Reports again on a size change, reusing the last known coordinates.
                    coordinates.value?.let { own ->
                        onGloballyPositioned(
                            i,
                            own,
                            barCoordinates.value,
                        )
                    }
                }
                .clickable(enabled = barValue != 0f) { // avoid 0 bars
                    // Clicks before the first layout are ignored because no coordinates exist yet.
                    coordinates.value?.let { own ->
                        onClicked(
                            i,
                            own,
                            barCoordinates.value,
                        )
                    }
                },
        )

        // Values of zero or below draw no bar, and the bar is skipped until every padding is
        // non-negative.
        if (
            dataValues.isNotEmpty() &&
            localStartPadding >= 0.dp &&
            localBottomPadding >= 0.dp &&
            localTopPadding >= 0.dp &&
            barValue > 0f
        ) {
            // Fills the box height and is cut down by the top and bottom paddings, so the bar
            // spans from its value down to the baseline.
            Box(
                Modifier
                    .padding(start = startPadding.value, top = topPadding.value, bottom = bottomPadding.value)
                    .width(width.value)
                    .fillMaxHeight()
                    .clip(barShape)
                    .background(barColor)
                    .onGloballyPositioned {
                        // Stored so the touch area can pass the bar's coordinates to the caller.
                        barCoordinates.value = it
                    },
            )

        }
    }
}

// Value labels on the left side of the graph: the maximum at the top, one label per
// intermediate division and "0" at the bottom, each reporting its position.
@Composable
private fun BoxWithConstraintsScope.LeftLabels(
    labelSize: Dp,
    onLeftLabelSizeChanged: (IntSize) -> Unit,
    graphHeight: Float,
    decimals: Int,
    labelFontSize: TextUnit,
    labelColor: Color,
    onMax: (LayoutCoordinates) -> Unit,
    divisions: Int?,
    onLabel: (Int, LayoutCoordinates) -> Unit,
    onZero: (LayoutCoordinates) -> Unit,
    valuePrefix: String,
    valueSuffix: String
) {
    // Fills the box height minus the bottom label row, so the zero label ends above the bottom
    // labels.
    Column(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .height(maxHeight)
            .padding(bottom = labelSize)
            .onSizeChanged { onLeftLabelSizeChanged(it) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The caller passes the top value as graphHeight, so this label shows the graph's maximum,
        // formatted with the requested decimals.
        Text(
            text = (valuePrefix + graphHeight.toCurrency(decimals = decimals)) + valueSuffix,
            modifier = Modifier.onGloballyPositioned { onMax(it) },
            color = labelColor,
            fontSize = labelFontSize
        )
        FillSpacer()
        // n divisions give n - 1 intermediate labels counting down from the top; 4 divisions with
        // a maximum of 100 give 75, 50 and 25. Null, 0 or 1 give none, because repeat with a count
        // of zero or below runs nothing.
        if (divisions != null) {
            repeat(divisions - 1) { idx ->
                Text(
                    text = valuePrefix + ((divisions - 1 - idx) * graphHeight / divisions).toCurrency(decimals = decimals) + valueSuffix,
                    modifier = Modifier.onGloballyPositioned { onLabel(idx, it) },
                    color = labelColor,
                    fontSize = labelFontSize
                )
                FillSpacer()
            }
        }
        Text(
            text = valuePrefix + "0" + valueSuffix,
            modifier = Modifier.onGloballyPositioned { onZero(it) },
            color = labelColor,
            fontSize = labelFontSize
        )
    }
}

@Preview
@Composable
fun SBarGraphPreview() {
    Surface {
    }
}
