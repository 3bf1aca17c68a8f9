/*
 * Pairs a corner type with a size; the defaults are NONE and zero.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ShapeCorner(
    val type: CornerType = CornerType.NONE,
    val size: Dp = 0.dp,
)
