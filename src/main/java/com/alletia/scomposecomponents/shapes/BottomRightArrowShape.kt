/*
 * Outlines a right triangle in the bottom-right half of the bounds, with its right angle at the
 * bottom-right corner and its long side running from bottom-left to top-right.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class BottomRightArrowShape : Shape {
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
    Outline.Generic(
      Path().apply {
        moveTo(x = size.width, y = 0f)
        lineTo(x = size.width, y = size.height)
        lineTo(x = 0f, y = size.height)
        lineTo(x = size.width, y = 0f)
      }
    )
}
