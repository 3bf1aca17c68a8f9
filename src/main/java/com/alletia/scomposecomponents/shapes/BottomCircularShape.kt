/*
 * Outlines a half-ellipse dome that is flat along the bottom edge and curves up to touch the top
 * at mid-width.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class BottomCircularShape : Shape {
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline =
    Outline.Generic(
      Path().apply {
        moveTo(0f, size.height)
        // The oval is twice the height, so sweeping 180 degrees from 180 traces only its upper
        // half, from (0, height) over the top to (width, height).
        arcTo(
          rect = Rect(
            offset = Offset(0f, 0f),
            size = Size(
              width = size.width,
              height = 2 * size.height
            )
          ),
          startAngleDegrees = 180f,
          sweepAngleDegrees = 180f,
          forceMoveTo = false
        )
        // Closes the dome along the bottom edge.
        lineTo(0f, size.height)
      }
    )
}
