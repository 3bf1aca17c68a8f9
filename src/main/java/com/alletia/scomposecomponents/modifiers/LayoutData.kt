/*
 * Bundles optional layout settings for one element: width and height percentages, neighbour
 * coordinates to place it relative to, and parent alignment, all null by default.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.LayoutCoordinates

data class LayoutData(
    val widthPercent: Float? = null,
    val heightPercent: Float? = null,
    val above: LayoutCoordinates? = null,
    val below: LayoutCoordinates? = null,
    val toRightOf: LayoutCoordinates? = null,
    val toLeftOf: LayoutCoordinates? = null,
    val alignmentOnParent: Alignment? = null
)
