/*
 * Turns taps on a line graph into a selected point. Each point gets a square click area sized by
 * clickMargin. Each tap picks the nearest area, writes that point's graph number and value index
 * to the shared states, then stores the triple and calls onPointClicked.
 */
package com.alletia.scomposecomponents.components

import android.graphics.PointF
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

suspend fun PointerInputScope.detectLineGraphTaps(
    fullCoordinates: List<Triple<PointF, Int, Int>>,
    clickMargin: Dp,
    onPointClicked: (Triple<PointF, Int, Int>?) -> Unit,
    clickedData: MutableIntState,
    clickedIndex: MutableIntState,
    clickedInfo: MutableState<Triple<PointF, Int, Int>?>
) {
    // Stored in the same order as fullCoordinates, so a rectangle's index is also its point's
    // index; they are built once, before the tap loop starts.
    val clickRadii = ArrayList<Rect>()
    for (i in fullCoordinates.indices) {
        val margin = clickMargin.toPx()
        // A point at (50, 80) with a 10px margin gives the rect (40, 70, 60, 90), centred on the
        // point.
        val currentRect = Rect(
            left = fullCoordinates[i].first.x - margin,
            top = fullCoordinates[i].first.y - margin,
            right = fullCoordinates[i].first.x + margin,
            bottom = fullCoordinates[i].first.y + margin
        )
        val tag = "Index[$i] >> "
        clickRadii.add(currentRect)
    }
    detectTapGestures(
        onTap = { clickedPoint ->
            handleLineGraphTap(
                clickRadii,
                fullCoordinates,
                onPointClicked,
                clickedData,
                clickedIndex,
                clickedInfo,
                clickedPoint
            )
        }
    )
}

// Selects the point whose click area centre is nearest to the tap.
private fun handleLineGraphTap(
    clickRadii: List<Rect>,
    fullCoordinates: List<Triple<PointF, Int, Int>>,
    onPointClicked: (Triple<PointF, Int, Int>?) -> Unit,
    clickedData: MutableIntState,
    clickedIndex: MutableIntState,
    clickedInfo: MutableState<Triple<PointF, Int, Int>?>,
    clickedPoint: Offset
) {
    val selectedRadius = clickRadii.minByOrNull { it.distanceToCenter(clickedPoint) }
    val selectedIndex = selectedRadius?.let {
        // Rect equality compares bounds, so duplicate points map to the first index, and an empty
        // list gives -1.
        clickRadii.indexOf(it)
    } ?: -1
    val selectedItem = fullCoordinates.getOrNull(selectedIndex)
    // These two states are set to -1 when nothing is found, while clickedInfo and the callback
    // below are left unchanged.
    setClickedData(clickedData, selectedItem?.second ?: -1)
    setClickedIndex(clickedIndex, selectedItem?.third ?: -1)
    if (selectedIndex >= 0) {
        setClickedInfo(clickedInfo, fullCoordinates.getOrNull(selectedIndex))
        onPointClicked(fullCoordinates.getOrNull(selectedIndex))
    }
}
