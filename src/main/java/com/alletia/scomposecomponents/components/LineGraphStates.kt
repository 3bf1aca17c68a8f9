package com.alletia.scomposecomponents.components

import android.graphics.PointF
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

// The states the line graph's animations read: the clicked point (with its series and index) and
// the measured sizes of the graph and of its indicator.

internal fun getClickedInfo(state: MutableState<Triple<PointF, Int, Int>?>): Triple<PointF, Int, Int>? = state.value

/**
 * Reading the value in composition makes the caller recompose when the state changes.
 */
internal fun getIndicatorSize(state: MutableState<IntSize>): IntSize = state.value

internal fun getGraphSize(state: MutableState<IntSize>): IntSize = state.value

/**
 * Does the same write as setClickedIndex. The state passed in decides which value changes.
 */
internal fun setClickedData(state: MutableIntState, value: Int) {
    state.intValue = value
}

internal fun setClickedIndex(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * A null value leaves no clicked point for the animations to read.
 */
internal fun setClickedInfo(state: MutableState<Triple<PointF, Int, Int>?>, value: Triple<PointF, Int, Int>?) {
    state.value = value
}
