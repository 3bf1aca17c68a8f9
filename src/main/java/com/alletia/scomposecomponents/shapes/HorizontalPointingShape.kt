package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.helpers.navigation.Direction

/**
 * A box with an arrow tip pointing left or right, vertically centred. pointingSpace is the
 * horizontal room kept free for the arrow.
 */
data class HorizontalPointingShape(
  val roundedCornerDp: Dp = 0.dp,
  val pointingHeight: Dp = 12.dp,
  val pointingSpace: Dp = pointingHeight,
  val pointingWidth: Dp = 12.dp,
  val pointingDirection: Direction = Direction.Left
) : Shape {
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density
  ): Outline {
    // The corner arc rects use this value as their side, so it acts as a diameter.
    val radiusPx = roundedCornerDp.value * density.density
    // This value is in dp, not pixels. The arrow edges below add dp offsets to it before
    // multiplying by density.
    val centerOfSizePx = density.run { size.height.times(0.5F).toDp().value }
    val pointingSpacePx = pointingSpace.value * density.density

    // Only the side the arrow points to is inset by pointingSpacePx. The other side stays at the
    // shape's edge.
    val leftSpaceX =
      if (pointingDirection == Direction.Left) pointingSpacePx else 0f
    val rightSpaceX =
      if (pointingDirection == Direction.Right) size.width - pointingSpacePx else size.width

    val sizeHeight = size.height

    val rRect = Path().apply {
      arcTo(
        rect = Rect(
          offset = Offset(leftSpaceX, 0f),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )
      lineTo(x = rightSpaceX - radiusPx / 1.0f, y = 0f)
      arcTo(
        rect = Rect(
          offset = Offset(rightSpaceX - radiusPx / 1f, 0f),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )

      if (pointingDirection == Direction.Right) {
        // Example: density 2, height 100px gives a centre of 25dp. With a 12dp pointingWidth, the
        // arrow base spans 19dp to 31dp, which is 38px to 62px, and the tip sits at 50px.
        val deltaTop = centerOfSizePx - pointingWidth.value / 2
        val deltaOffsetTop = deltaTop * density.density

        val deltaBottom = centerOfSizePx + pointingWidth.value / 2
        val deltaOffsetBottom = deltaBottom * density.density
        //draw arrow
        lineTo(x = rightSpaceX, y = deltaOffsetTop)
        // The tip touches the outer edge, halfway between the two ends of the arrow base.
        lineTo(x = size.width, y = (deltaOffsetTop + deltaOffsetBottom) / 2)
        lineTo(x = rightSpaceX, y = deltaOffsetBottom)
      }
      lineTo(x = rightSpaceX, y = sizeHeight - radiusPx / 2.0F)
      arcTo(
        rect = Rect(
          offset = Offset(rightSpaceX - radiusPx, sizeHeight - radiusPx),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 180f,
        forceMoveTo = false
      )

      lineTo(x = rightSpaceX, y = sizeHeight - radiusPx / 2)
      arcTo(
        rect = Rect(
          offset = Offset(rightSpaceX - radiusPx, sizeHeight - radiusPx),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )
      lineTo(x = leftSpaceX, y = sizeHeight)
      arcTo(
        rect = Rect(
          offset = Offset(leftSpaceX, sizeHeight - radiusPx),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )
      if (pointingDirection == Direction.Left) {
        //draw arrow
        val deltaTop = centerOfSizePx - pointingWidth.value / 2
        val deltaOffsetTop = deltaTop * density.density

        val deltaMiddle = centerOfSizePx + pointingWidth.value / 2
        val deltaOffsetMiddle = deltaMiddle * density.density

        lineTo(x = leftSpaceX, y = deltaOffsetTop)
        // Same centring as the right arrow, mirrored onto x = 0.
        lineTo(x = 0f, y = (deltaOffsetTop + deltaOffsetMiddle) / 2)
        lineTo(x = leftSpaceX, y = deltaOffsetMiddle)
      }
    }
    return Outline.Generic(rRect)
  }
}
