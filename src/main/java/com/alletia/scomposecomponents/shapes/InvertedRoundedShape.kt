package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A rectangle with concave quarter-circle cut-outs at the two top corners, each of the given
 * radius.
 */
class InvertedRoundedShape(
  private val radius: Dp = 0.dp
) : Shape {
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
    val path = Path().apply {
      moveTo(x = 0f, y = 0f)
      // The rect spans -r to r vertically, so the arc is centred on the top edge. A negative sweep
      // runs counter-clockwise, which bends the curve into the shape and makes the corner concave.
      arcTo(
        rect = Rect(
          left = 0f,
          top = -density.run { radius.toPx() },
          right = 2 * density.run { radius.toPx() },
          bottom = density.run { radius.toPx() }
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false
      )
      // Mirrors the first cut-out at the top-right corner, using an arc centred at (width - r, 0).
      arcTo(
        rect = Rect(
          left = size.width - 2 * density.run { radius.toPx() },
          top = -density.run { radius.toPx() },
          right = size.width,
          bottom = density.run { radius.toPx() }
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false
      )
      // After the arcs, these lines trace the right, bottom and left edges to finish the outline.
      lineTo(x = size.width, y = 0f)
      lineTo(x = size.width, y = size.height)
      lineTo(x = 0f, y = size.height)
      close()
    }
    return Outline.Generic(path)
  }
}
