/*
 * Data class that holds the label, color, value and index of a clicked bar, its optional layout
 * coordinates and the labels width.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp

data class BarGraphClickedInfo(
    val label: String,
    val color: Color,
    val value: Float,
    val barIndex: Int,
    val barCoordinates: LayoutCoordinates?,
    val backgroundCoordinates: LayoutCoordinates?,
    val labelsWidth: Dp
)
