package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.alletia.skotlinextensions.nullIf
import kotlinx.collections.immutable.ImmutableList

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
    // topValue of 0 falls back to the data maximum; if that is also 0 or the list is empty,
    // Float.MAX_VALUE makes every bar height effectively zero instead of dividing by zero.
    var maxValue = remember {
        mutableStateOf(
            topValue.nullIf(0f) ?: dataValues.maxOrNull()?.nullIf(0f)
            ?: Float.MAX_VALUE,
        )
    }
    // Recomputes the scale when the caller changes topValue or the data; the remember above only
    // covers the first composition.
    LaunchedEffect(key1 = topValue, key2 = dataValues){
        maxValue.value = topValue.nullIf(0f) ?: dataValues.maxOrNull()?.nullIf(0f)
        ?: Float.MAX_VALUE
    }
    // Each bar gets an equal horizontal slot; coerceAtLeast(1) keeps an empty list from dividing
    // by zero. Example: 300.dp over 6 values gives 50.dp slots.
    var barMaxSpace = remember{ mutableStateOf(graphWidth / dataValues.size.coerceAtLeast(1)) }
    // A barWidth wider than its slot is ignored and the slot minus padding on both sides is used
    // instead. Example: 50.dp slot with 5.dp padding gives 40.dp.
    var width = remember {
        mutableStateOf(
            (barWidth?.takeIf{it <= barMaxSpace.value} ?: (barMaxSpace.value - barPadding * 2)),
        )
    }
    // Keyed only on graphWidth and barWidth, so a change in the number of values alone does not
    // resize the slots.
    LaunchedEffect(key1 = graphWidth, key2 = barWidth) {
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
            // Centres the bar inside slot i after the left labels. Example: labels 40.dp, margin
            // 8.dp, slot 50.dp, width 40.dp, i = 2 gives 48 + 100 + 5 = 153.dp.
            mutableStateOf((leftLabelsWidth + labelsMargin) + (barMaxSpace.value * i + (barMaxSpace.value-width.value) / 2))
        }

        LaunchedEffect(key1 = leftLabelsWidth, key2 = barMaxSpace.value, key3 = width.value) {
            val newStartPadding = (leftLabelsWidth + labelsMargin) + (barMaxSpace.value * i + (barMaxSpace.value-width.value) / 2)
            // Writing only on change avoids a needless recomposition of this bar.
            if(startPadding.value != newStartPadding){
                startPadding.value = newStartPadding
            }
        }

        var bottomPadding = remember {
            // Leaves room below the graph area, offset by half the top label height plus 1.dp so
            // bar bottoms line up with the label midline.
            mutableStateOf((maxHeight - graphHeight) - (with(density) { topLabelCoordsHeight.toDp() }/2 + 1.dp))
        }
        LaunchedEffect(key1 = maxHeight, key2 = graphHeight, key3 = topLabelCoordsHeight){
            val newBottomPadding = (maxHeight - graphHeight) - (with(density) { topLabelCoordsHeight.toDp() }/2 + 1.dp)
            if(bottomPadding.value != newBottomPadding){
                bottomPadding.value = newBottomPadding
            }
        }

        var topPadding = remember {
            // The bar top sits graphHeight scaled down by barValue / maxValue below the graph top.
            // Example: graphHeight 200.dp, value 25 of max 100, label 20px at density 1 gives 210
            // - 50 = 160.dp.
            mutableStateOf((graphHeight + (with(density) { topLabelCoordsHeight.toDp() }/2)) - graphHeight * (barValue / maxValue.value))
        }
        LaunchedEffect(topLabelCoordsHeight, graphHeight, barValue, maxValue.value){
            val newTopPadding =  (graphHeight + (with(density) { topLabelCoordsHeight.toDp() }/2)) - graphHeight * (barValue / maxValue.value)
            if(topPadding.value != newTopPadding){
                topPadding.value = newTopPadding
            }
        }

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
                    coordinates.value = it
                    onGloballyPositioned(
                        i,
                        it,
                        barCoordinates.value,
                    )
                }
                .onSizeChanged {
                    // A size change does not always bring a new global position, so the callback
                    // is repeated with the last known coordinates.
                    coordinates.value?.let { own ->
                        onGloballyPositioned(
                            i,
                            own,
                            barCoordinates.value,
                        )
                    }
                }
                .clickable(enabled = barValue != 0f) { // avoid 0 bars
                    // Clicks before the first layout pass have no coordinates and are dropped.
                    coordinates.value?.let { own ->
                        onClicked(
                            i,
                            own,
                            barCoordinates.value,
                        )
                    }
                },
        )

        // Negative paddings would throw in Modifier.padding, and zero or negative values draw
        // nothing, so such bars are skipped while the touch slot above still exists.
        if (
            dataValues.isNotEmpty() &&
            localStartPadding >= 0.dp &&
            localBottomPadding >= 0.dp &&
            localTopPadding >= 0.dp &&
            barValue > 0f
        ) {
            Box(
                Modifier
                    .padding(start = startPadding.value, top = topPadding.value, bottom = bottomPadding.value)
                    .width(width.value)
                    .fillMaxHeight()
                    .clip(barShape)
                    .background(barColor)
                    .onGloballyPositioned {
                        // barCoordinates stays null for skipped bars, and the slot callbacks pass
                        // that null on.
                        barCoordinates.value = it
                    },
            )

        }
    }
}
