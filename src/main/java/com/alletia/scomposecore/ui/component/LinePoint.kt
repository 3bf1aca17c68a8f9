/*
 * Holds one point's x and y, nullable display overrides for that point, and two label strings.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class LinePoint(
    val x: Float,
    val y: Float,
    val showCircle: Boolean? = null,
    val color: Color? = null,
    val size: Dp? = null,
    val labelX: String = "",
    val labelY: String = ""
)
