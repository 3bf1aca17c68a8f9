/*
 * Outlines a rounded rectangle with a triangular pointer on its left or right side, and shows it
 * in an adjustable preview. createOutline converts the Dp parameters to pixels, reserves a
 * pointingSpace strip on the pointing side, traces the body clockwise from its top-left corner and
 * inserts the pointer's three points into that side. The preview rebuilds a left-pointing and a
 * right-pointing shape from shared remembered state.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alletia.scomposecomponents.components.FillSpacer

/**
 * This is a data class, so equal parameters give equal shapes. pointingSpace is the strip kept
 * beside the body for the pointer and defaults to pointingHeight; pointingWidth is the pointer's
 * base along the side. Left and Right are absolute, because layoutDirection is never read.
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
    // Each corner oval below is radiusPx across, so corners get radius radiusPx / 2: 24.dp at
    // density 2 gives radiusPx 48 and 24 px corners.
    val radiusPx = roundedCornerDp.value * density.density
    // Despite its name this is half the height in dp; pointingWidth, also in dp, is applied before
    // the result is multiplied by density. Example: a bounds 200 px tall at density 2 gives 50.
    val centerOfSizePx = density.run { size.height.times(0.5F).toDp().value }
    val pointingSpacePx = pointingSpace.value * density.density

    // Only the pointing side is inset: for Right with a 300 px width and 24 px space, the body
    // spans 0 to 276 and the tip reaches 300.
    val leftSpaceX =
      if (pointingDirection == Direction.Left) pointingSpacePx else 0f
    val rightSpaceX =
      if (pointingDirection == Direction.Right) size.width - pointingSpacePx else size.width

    val sizeHeight = size.height

    // close() is never called; filling or clipping joins the last point back to the start,
    // (leftSpaceX, radiusPx / 2). With forceMoveTo false, each arc is joined to the current point
    // by a straight segment.
    val rRect = Path().apply {
      // Top-left corner: a quarter arc from (leftSpaceX, radiusPx / 2) to (leftSpaceX + radiusPx /
      // 2, 0).
      arcTo(
        rect = Rect(
          offset = Offset(leftSpaceX, 0f),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )
      // The top edge stops radiusPx short of the right side, and the next arc's join extends it to
      // rightSpaceX - radiusPx / 2.
      lineTo(x = rightSpaceX - radiusPx / 1.0f, y = 0f)
      // Top-right corner, ending on the right side at (rightSpaceX, radiusPx / 2).
      arcTo(
        rect = Rect(
          offset = Offset(rightSpaceX - radiusPx / 1f, 0f),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false
      )

      // The path is heading down the right side here, so the pointer is visited upper base, tip,
      // lower base.
      if (pointingDirection == Direction.Right) {
        // Base points lie pointingWidth / 2 above and below the centre. Example: centre 50,
        // pointingWidth 16.dp and density 2 give 84 and 116 px.
        val deltaTop = centerOfSizePx - pointingWidth.value / 2
        val deltaOffsetTop = deltaTop * density.density

        val deltaBottom = centerOfSizePx + pointingWidth.value / 2
        val deltaOffsetBottom = deltaBottom * density.density
        //draw arrow
        lineTo(x = rightSpaceX, y = deltaOffsetTop)
        // The tip sits at full width and at the mean of the base points, which is always the
        // vertical centre: 100 px in the example.
        lineTo(x = size.width, y = (deltaOffsetTop + deltaOffsetBottom) / 2)
        lineTo(x = rightSpaceX, y = deltaOffsetBottom)
      }
      lineTo(x = rightSpaceX, y = sizeHeight - radiusPx / 2.0F)
      // Sweeps half of the oval, from its right point past the bottom edge to its left point at x
      // = rightSpaceX - radiusPx.
      arcTo(
        rect = Rect(
          offset = Offset(rightSpaceX - radiusPx, sizeHeight - radiusPx),
          size = Size(radiusPx, radiusPx)
        ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 180f,
        forceMoveTo = false
      )

      // Goes back to the oval's right point; the quarter arc after it ends on the bottom edge at x
      // = rightSpaceX - radiusPx / 2.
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
      // Runs to leftSpaceX; the bottom-left arc then starts back at leftSpaceX + radiusPx / 2 on
      // this edge and ends on the left side.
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
      // The path is heading up the left side, but the pointer is still visited upper base, tip,
      // lower base, so the closing join runs up from the lower base point.
      if (pointingDirection == Direction.Left) {
        //draw arrow
        val deltaTop = centerOfSizePx - pointingWidth.value / 2
        // A pointingWidth larger than the height in dp places the base points above 0 and below
        // the height.
        val deltaOffsetTop = deltaTop * density.density

        val deltaMiddle = centerOfSizePx + pointingWidth.value / 2
        val deltaOffsetMiddle = deltaMiddle * density.density

        lineTo(x = leftSpaceX, y = deltaOffsetTop)
        // The tip is at x = 0, again at the vertical centre.
        lineTo(x = 0f, y = (deltaOffsetTop + deltaOffsetMiddle) / 2)
        lineTo(x = leftSpaceX, y = deltaOffsetMiddle)
      }
    }
    return Outline.Generic(rRect)
  }
}

/**
 * Stacks a left-pointing and a right-pointing box, each with +/- controls. Both boxes read and
 * write the same state, so a press in either updates both shapes.
 */
@Composable
fun HorizontalPointingPreview() {

    // height is passed only as pointingHeight. No bounds are applied, so repeated presses can take
    // any value to zero or below.
    var height by remember {
        mutableStateOf(12.dp)
    }
    var width by remember {
        mutableStateOf(16.dp)
    }
    var space by remember {
        mutableStateOf(12.dp)
    }

    val shape = HorizontalPointingShape(
        roundedCornerDp = 24.dp,
        pointingHeight = height,
        pointingWidth = width,
        pointingSpace = space
    )

    val rightShape = HorizontalPointingShape(
        roundedCornerDp = 24.dp,
        pointingHeight = height,
        pointingWidth = width,
        pointingSpace = space,
        pointingDirection = Direction.Right
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x33FFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The shape is given only to background, so only the white fill is shaped.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 16.dp)
                .background(color = Color.White, shape = shape),
            contentAlignment = Alignment.TopStart,
        ) {
            // The start padding adds space so the controls clear the left pointer strip; the right
            // box reuses the same start padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = space + 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Height:")
                    FillSpacer(12.dp)
                    // Each press shifts the shared value by 1.dp and recomposes both boxes.
                    Button(onClick = { height -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        height.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { height += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Width:")
                    FillSpacer(12.dp)
                    Button(onClick = { width -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        width.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { width += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Space:")
                    FillSpacer(12.dp)
                    Button(onClick = { space -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        space.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { space += 1.dp }) {
                        Text(text = "+")
                    }
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 16.dp)
                .background(color = Color.White, shape = rightShape),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = space + 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Height:")
                    FillSpacer(12.dp)
                    Button(onClick = { height -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        height.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { height += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Width:")
                    FillSpacer(12.dp)
                    Button(onClick = { width -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        width.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { width += 1.dp }) {
                        Text(text = "+")
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "Space:")
                    FillSpacer(12.dp)
                    Button(onClick = { space -= 1.dp }) {
                        Text(text = "-")
                    }
                    Text(
                        space.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp)
                    )
                    Button(onClick = { space += 1.dp }) {
                        Text(text = "+")
                    }
                }
            }
        }
    }
}
