package com.alletia.scomposecomponents.components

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
        cornerRadius = 6.dp,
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
    val graphWidthState = remember { mutableStateOf(0.dp) }
    val graphHeightState = remember { mutableStateOf(0.dp) }
    val topValueState = remember { mutableFloatStateOf(graphMaxValue ?: 0f) }
    val dataValuesState = remember { mutableStateOf<ImmutableList<Float>>(emptyList<Float>().toImmutableList()) }
    val dataLabelState = remember { mutableStateOf("") }
    val dataColorState = remember { mutableStateOf(Color.Black) }

    val topLabelCoordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val bottomLabelCoordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }

    val verticalLabels = remember { mutableStateMapOf<Int, LayoutCoordinates?>() }
    val horizontalLabels = remember { mutableStateMapOf<Int, LayoutCoordinates>() }

    val fakeBottomLabelsState = remember { mutableStateOf<ImmutableList<String>>(listOf<String>().toImmutableList()) }

    val clickedBarState = remember { mutableStateOf<BarGraphClickedInfo?>(null) }

    val xOffsetState = remember { mutableStateOf(0.dp) }
    val yOffsetState = remember { mutableStateOf(0.dp) }
    val hintWidthState = remember { mutableStateOf(0.dp) }
    val hintHeightState = remember { mutableStateOf(0.dp) }

    val finalHintShapeState = remember{mutableStateOf(graphHintShape)}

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
    val hintPointingPositionState = animateDpAsState(
        targetValue = finalPointingPositionState.value ?: 0.dp,
        animationSpec = tween(
            durationMillis = 450,
        ), label = "Pointing"
    )

    // Reruns when the selected bar changes and when the hint shape is replaced, so flipping the
    // pointing direction triggers one more pass that recomputes the vertical offset for the new
    // direction.
    LaunchedEffect(clickedBarState.value, finalHintShapeState.value) {
        // Coordinates from a bar that is no longer attached cannot be positioned, so the selection
        // is dropped instead of placing the hint from stale layout data.
        if (clickedBarState.value != null && clickedBarState.value?.barCoordinates?.isAttached == true) {

            val graphPosition = clickedBarState.value?.barCoordinates?.let {
               it.positionInParent()
            } ?: return@LaunchedEffect

            // Shifts left by the pointing position so the hint's pointer, not its left edge, lines
            // up with the bar's left edge before the half-width is added.
            val calculatedLeft = with(density) { graphPosition.x.toDp() } - (graphHintShape.pointingPosition ?: 0.dp)
            val barHalfWidthDp = with(density) { clickedBarState.value?.barCoordinates?.size?.width?.toDp()?.div(2) ?: 0.dp }
            val newOffsetX = calculatedLeft + barHalfWidthDp
            var newOffsetY = with(density) { graphPosition.y.toDp() }

            // With the pointer at the bottom the hint sits above the bar, so its measured height
            // is subtracted; on the first pass that height is still 0 until the hint reports its
            // size.
            if (finalHintShapeState.value.pointingDirection == Direction.Bottom) {
                newOffsetY -= hintHeightState.value
            }

            // Flips the pointer to the top when a hint above the bar would start above the graph,
            // and back to the bottom once there is more than one hint height of room above the
            // bar.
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

            // Keeps the hint inside the measured canvas width by pinning its right edge to the
            // canvas edge, then moves the pointer right by the same amount so it still points at
            // the bar. For example, with a canvas of 300dp, a hint 120dp wide and newOffsetX
            // 220dp, the hint moves to 180dp and the pointer shifts by 40dp.
            if (calculatedRight > canvasWidthState.value) {
                val changeXDp = hintWidthState.value
                val newNewOffsetX = canvasWidthState.value - changeXDp
                val pointingPosPlus = newOffsetX - newNewOffsetX
                finalPointingPositionState.value = graphHintShape.pointingPosition?.let {
                    it + pointingPosPlus
                }
                xOffsetState.value = newNewOffsetX
            } else {
                // Restores the configured pointer position whenever the hint fits, so a shift from
                // an earlier bar near the edge does not persist.
                finalPointingPositionState.value = graphHintShape.pointingPosition

                xOffsetState.value = newOffsetX
            }
            yOffsetState.value = newOffsetY
        } else {
            Log.d("SBarGraph", "isAttached=false")
            clickedBarState.value = null
        }
    }
    // Copies each animated pointer position into the shape, so the pointer slides together with
    // the animated hint offsets.
    LaunchedEffect(hintPointingPositionState.value) {
        finalHintShapeState.value = finalHintShapeState.value.copy(
            pointingPosition = hintPointingPositionState.value
        )
    }
    // Any change of clickKey closes the hint.
    LaunchedEffect(clickKey) {
        clickedBarState.value = null
    }

    // Snapshots the data into state and clears the remembered label coordinates so stale positions
    // from the previous data set are not drawn. An explicit graphMaxValue wins over the data
    // maximum, and empty data falls back to 0.
    LaunchedEffect(data) {
        dataValuesState.value = data.values
        dataLabelState.value = data.label
        dataColorState.value = data.color

        val m = graphMaxValue ?: dataValuesState.value.maxOrNull() ?: 0f
        topValueState.floatValue = m
        verticalLabels.clear()
        horizontalLabels.clear()

        // Builds one empty placeholder label per value, so bottom label slots exist even when
        // bottomLabels is null.
        val tmp = mutableListOf<String>()
        for (i in 0 until dataValuesState.value.size) {
            tmp.add("")
        }
        fakeBottomLabelsState.value = tmp.toImmutableList()
    }

    // The canvas width is measured here and used for right-edge detection of the hint.
    BoxWithConstraints(modifier = modifier.onSizeChanged {
        canvasWidthState.value = with(density) { it.width.toDp() }
    }) {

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
                // The top label is also stored as level 0, so VerticalLabels draws a line for it
                // as well.
                topLabelCoordinatesState.value = it
                verticalLabels[0] = it
            },
            verticalNumLevels,
            { index, coordinates ->
                verticalLabels[index] = coordinates
            },
            {
                bottomLabelCoordinatesState.value = it
            },
            verticalHintPrefix,
            verticalHintSuffix,
        )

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

        // Each measure callback writes size state that the other pieces read, so the first frames
        // are laid out with 0dp values until every child has reported its size.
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

        HorizontalLine(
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

        // Keys, positions and heights are all taken from the same map, so they stay in matching
        // order.
        VerticalLabels(
            verticalLabels.keys.toImmutableList(),
            verticalLabels.mapValues { it.value?.positionInParent()?.y ?: 0f }.values.toImmutableList(),
            verticalLabels.mapValues { it.value?.size?.height ?: 0 }.values.toImmutableList(),
            leftLabelsWidth,
            labelsMargin,
            graphHorizontalLinesColor,
        )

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
                    // Called on relayout of the selected bar only; it rebuilds the info with fresh
                    // coordinates so the hint follows the bar after its size or data change. It
                    // also calls onBarClicked again.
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
                // The value falls back to 0 when the index is outside the current data.
                onBarClicked(info)
                clickedBarState.value = info
            },
            barShape,
            dataColorState.value,
            maxHeight,
        )

        // The hint is shown only when the default hint is enabled and a bar is selected; tapping
        // the hint clears the selection.
        if (showDefaultHint) {
            if (clickedBarState.value != null) {
                Hint(
                    hintXOffsetState.value,
                    hintYOffsetState.value,
                    finalHintShapeState.value,
                    { size ->
                        hintWidthState.value = with(density) { size.width.toDp() }
                        // The hint's size feeds the vertical flip and the right-edge clamp on the
                        // next pass of the positioning effect.
                        hintHeightState.value = with(density) { size.height.toDp() }
                    },
                    {
                        clickedBarState.value = null
                    },
                    {
                        clickedBarState.value?.let { hintContent(it) }
                    }
                )
            }
        }
    }

}
