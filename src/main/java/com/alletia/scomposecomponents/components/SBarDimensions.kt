package com.alletia.scomposecomponents.components

import androidx.compose.ui.unit.Dp

/**
 * The width of a graph's bars and the space between them.
 */
data class SBarDimensions(
    val barWidth: Dp,
    val barSpace: Dp,
)
