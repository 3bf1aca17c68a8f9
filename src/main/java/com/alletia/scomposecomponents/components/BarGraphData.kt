package com.alletia.scomposecomponents.components

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

/**
 * Pairs a label and color with an immutable list of floats, and equality is by reference.
 */
class BarGraphData(
    val label: String,
    val color: Color,
    val values: ImmutableList<Float>
)
