/*
 * Builds a Compose outline for a speech-bubble style box with per-corner decorations, optional
 * inward notches halfway down the end and start sides, and an optional triangular pointer on the
 * top or bottom edge. createOutline converts every dp value to pixels by multiplying its raw value
 * by the density. It reserves pointingSpace above the body, or below it when pointing down, and
 * then traces one path clockwise: top-start corner, top pointer, top-end, middle-end, bottom-end,
 * bottom pointer, bottom-start, middle-start, then back up the start edge. The preview keeps the
 * pointer's position, height, width and space in remembered state, so each button tap recomposes
 * with a new shape.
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
import kotlin.math.max
import kotlin.math.min
import com.alletia.scomposecomponents.components.CornerType
import com.alletia.scomposecomponents.components.ShapeCorner
import com.alletia.scomposecomponents.components.ShapeDecoration
import com.alletia.scomposecomponents.helpers.navigation.Direction
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.alletia.scomposecomponents.components.FillSpacer

/**
 * [Shape] with a pointing component in a given [Direction] and a [ShapeDecoration] for its edges,
 * supporting [rounded corner][CornerType.ROUNDED] for any of the corners.
 *
 * @param roundedCornerDp To be used as a fast alias for [ShapeDecoration] in which all 4 corners
 *   are rounded with a given value
 * @param decoration The [ShapeDecoration] for the outter edges of this [Shape]
 * @param pointingPosition Position of the pointing component, its absolute position in dp
 * @param pointingPercent Relative position of the pointing component, as a fraction of the total
 *   width
 * @param pointingHeight The expected height of the pointing component
 * @param pointingSpace Space reserved for the pointing component, defaults to [pointingHeight]
 * @param pointingWidth The expected width of the pointing component
 * @param borderSpace Space to leave around the shape
 * @param pointingDirection One of [Direction.Top] and [Direction.Bottom], indicates wether the
 *   bubble's pointing component is pointing to the top or bottom of the screen
 */
data class PointingShape(
  val roundedCornerDp: Dp? = null,
  val decoration: ShapeDecoration =
    ShapeDecoration(
      topStart =
        if (roundedCornerDp != null && roundedCornerDp > 0.dp) {
          /**
           * The same rule applies to all four corners: a positive roundedCornerDp makes each
           * corner ROUNDED with that size, while null or a value of 0dp or less falls back to a
           * default ShapeCorner. Passing an explicit decoration overrides this alias entirely.
           */
          ShapeCorner(type = CornerType.ROUNDED, size = roundedCornerDp)
        } else {
          ShapeCorner()
        },
      topEnd =
        if (roundedCornerDp != null && roundedCornerDp > 0.dp) {
          ShapeCorner(type = CornerType.ROUNDED, size = roundedCornerDp)
        } else {
          ShapeCorner()
        },
      bottomEnd =
        if (roundedCornerDp != null && roundedCornerDp > 0.dp) {
          ShapeCorner(type = CornerType.ROUNDED, size = roundedCornerDp)
        } else {
          ShapeCorner()
        },
      bottomStart =
        if (roundedCornerDp != null && roundedCornerDp > 0.dp) {
          ShapeCorner(type = CornerType.ROUNDED, size = roundedCornerDp)
        } else {
          ShapeCorner()
        },
    ),
  var pointingPosition: Dp? = null,
  val pointingPercent: Float? = null,
  val pointingHeight: Dp? = null,
  val pointingSpace: Dp? = pointingHeight,
  val pointingWidth: Dp? = null,
  val borderSpace: Dp = 0.dp,
  val pointingDirection: Direction = Direction.Top,
) : Shape {
  // Every edge is appended to one Path in a fixed clockwise order, so each segment starts where
  // the previous one ended. Reordering the blocks would draw crossing lines instead of a closed
  // bubble.
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
    // Corner sizes become pixels as dp value times density, for example 24dp at density 2 gives
    // 48px. For ROUNDED corners this length is the diameter of the arc's oval, so the radius is
    // half of it.
    val tsLength = decoration.topStart.size.value * density.density
    val teLength = decoration.topEnd.size.value * density.density
    val beLength = decoration.bottomEnd.size.value * density.density
    val bsLength = decoration.bottomStart.size.value * density.density
    val meLength = decoration.middleEnd.size.value * density.density
    val msLength = decoration.middleStart.size.value * density.density
    // pointingPercent takes precedence over pointingPosition. For example, a width of 400px, a
    // percent of 0.25 and density 2 give 100px, which is 50dp; that value is converted back to
    // pixels wherever it is used.
    val pointingPositionInDp =
      if (pointingPercent != null) with(density) { (size.width * pointingPercent).toDp() } else pointingPosition
    // middlePosition is multiplied by bubbleBottom below, so it acts as a fraction of the body's
    // height; 0.5 puts the middle decorations halfway down.
    val middlePosition = decoration.middlePosition

    // The margin kept on every side of the outline, in pixels.
    val borderSpacePx = borderSpace.value * density.density

    // Pointer space is reserved only when a position or percent is set and width, height and space
    // are all non-null; otherwise only the border margin remains. For example, 12dp of space, a
    // 1dp border and density 2 give 24 + 2 = 26px.
    val bubbleTop =
      (if ((pointingPosition != null || pointingPercent != null)
        && pointingWidth != null
        && pointingHeight != null
        && pointingSpace != null
      ) {
        pointingSpace.value * density.density
      } else {
        0f
      }) +
        borderSpacePx

    // When pointing down, the body stops bubbleTop pixels above the bottom so the pointer can hang
    // into that strip; otherwise the body reaches the full height.
    val bubbleBottom =
      when (pointingDirection) {
        Direction.Bottom -> size.height - bubbleTop
        else -> size.height
      }

    // The body's top edge is pushed down only for a top pointer; a bottom-pointing bubble starts
    // at y = 0.
    val bubbleTopAdjusted = if (pointingDirection == Direction.Top) bubbleTop else 0f

    return Outline.Generic(
      Path().apply {
        // CUT and NONE are both drawn as straight lines. For ROUNDED, arcTo with forceMoveTo false
        // on an empty path starts the path at the arc's beginning, which is the left-middle point
        // of its oval (180°), and sweeps to the top-middle point (270°).
        when (decoration.topStart.type) {
          CornerType.CUT,
          CornerType.NONE -> {
            moveTo(borderSpacePx, bubbleTopAdjusted)
            lineTo(tsLength, bubbleTopAdjusted)
          }
          CornerType.ROUNDED -> {
            arcTo(
              rect =
                Rect(
                  offset = Offset(borderSpacePx, bubbleTopAdjusted),
                  size = Size(tsLength, tsLength),
                ),
              startAngleDegrees = 180f,
              sweepAngleDegrees = 90f,
              forceMoveTo = false,
            )
          }
        }

        // The top pointer is three segments: the left base point, the tip, and the right base
        // point. The left base is kept at least tsLength / 2 - borderSpacePx from the start. For
        // example, position 32dp, width 16dp and density 2 give (32 - 8) * 2 = 48px; with tsLength
        // 48 and a 2px border the limit is 22, so 48 is kept.
        if (
          pointingDirection == Direction.Top &&
            pointingPositionInDp != null &&
            pointingWidth != null &&
            pointingHeight != null &&
            pointingSpace != null
        ) {
          lineTo(
            max(
              (pointingPositionInDp.value - pointingWidth.value / 2) * density.density,
              tsLength / 2f - borderSpacePx,
            ),
            bubbleTopAdjusted,
          )
          // The tip's y is pointingSpace minus pointingHeight in pixels, so a pointer shorter than
          // its space stops partway down the reserved strip. If that value is below the border, or
          // if the height exceeds the space, the tip is placed at borderSpacePx. For example,
          // space 20dp, height 12dp and density 2 give 16px, while space 12dp and height 12dp give
          // 0, which becomes the border.
          lineTo(
            pointingPositionInDp.value * density.density,
            (
              ((pointingSpace.value * density.density) - (pointingHeight.value * density.density))
                .let { if (it < borderSpacePx || pointingHeight > pointingSpace) borderSpacePx else it }
            ),
          )
          // The right base point is capped at size.width - teLength / 2 - borderSpacePx so it
          // stays clear of the top-end corner.
          lineTo(
            min((pointingPositionInDp.value + pointingWidth.value / 2) * density.density, size.width - teLength / 2f - borderSpacePx),
            bubbleTopAdjusted,
          )
        }

        when (decoration.topEnd.type) {
          CornerType.CUT,
          CornerType.NONE -> {
            lineTo(size.width - teLength - borderSpacePx, bubbleTopAdjusted)
            lineTo(size.width - borderSpacePx, teLength)
          }
          // This arc runs from the top-middle point (270°) to the right-middle point (360°) of a
          // teLength square anchored at the top-right.
          CornerType.ROUNDED -> {
            arcTo(
              rect =
                Rect(
                  offset = Offset(size.width - teLength - borderSpacePx, bubbleTopAdjusted),
                  size = Size(teLength, teLength),
                ),
              startAngleDegrees = 270f,
              sweepAngleDegrees = 90f,
              forceMoveTo = false,
            )
          }
        }

        // Middle decorations, lines and arcs alike, sit at middlePosition down the content.
        when (decoration.middleEnd.type) {
          CornerType.CUT,
          CornerType.NONE -> {
            lineTo(size.width - borderSpacePx, bubbleBottom * middlePosition - meLength)
            lineTo(size.width - meLength - borderSpacePx, bubbleBottom * middlePosition)
            lineTo(size.width - borderSpacePx, bubbleBottom * middlePosition + meLength)
          }
          CornerType.ROUNDED -> {
            arcTo(
              rect =
                Rect(
                  offset = Offset(size.width - (meLength / 2f), bubbleBottom * middlePosition - (meLength / 2f)),
                  size = Size(meLength, meLength),
                ),
              startAngleDegrees = 270f,
              sweepAngleDegrees = -180f,
              forceMoveTo = false,
            )
          }
        }

        when (decoration.bottomEnd.type) {
          CornerType.CUT,
          CornerType.NONE -> {
            lineTo(size.width - borderSpacePx, bubbleBottom - beLength)
            lineTo(size.width - beLength, bubbleBottom - borderSpacePx)
          }
          // This arc runs from the right-middle point (0°) to the bottom-middle point (90°) of the
          // bottom-end oval.
          CornerType.ROUNDED -> {
            arcTo(
              rect =
                Rect(
                  offset = Offset(size.width - beLength, bubbleBottom - beLength),
                  size = Size(beLength - borderSpacePx, beLength - borderSpacePx),
                ),
              startAngleDegrees = 0f,
              sweepAngleDegrees = 90f,
              forceMoveTo = false,
            )
          }
        }

        // The bottom pointer is drawn right to left, following the clockwise order. The tip sits
        // pointingHeight pixels below bubbleBottom, inside the strip reserved earlier, and startX
        // is kept at least bsLength / 2 + borderSpacePx from the start edge.
        if (
          pointingDirection == Direction.Bottom &&
            pointingPositionInDp != null &&
            pointingWidth != null &&
            pointingHeight != null &&
            pointingSpace != null
        ) {
          val endX = (pointingPositionInDp.value + pointingWidth.value / 2) * density.density
          val startX = max((pointingPositionInDp.value - pointingWidth.value / 2) * density.density, bsLength / 2f + borderSpacePx)

          // For a tip in the left half, the right base point is clamped to the right limit but
          // kept at least one pointer width past startX. For example, with a width of 400px,
          // position 20dp, width 16dp, density 2 and bsLength 48 with a 2px border: startX =
          // max(24, 26) = 26, and the right point is max(min(56, 374), 26 + 32) = 58, which keeps
          // the base 32px wide.
          lineTo(
            if (pointingPositionInDp.value * density.density < size.width / 2f) {
              // Only pops in from the left
              max(min(endX, size.width - bsLength / 2f - borderSpacePx), startX + pointingWidth.value * 1f * density.density)
            } else {
              min(endX, size.width - bsLength / 2f - borderSpacePx)
            },
            bubbleBottom,
          )
          lineTo(
            pointingPositionInDp.value * density.density,
            (pointingHeight.value * density.density) + bubbleBottom,
          )
          // This mirrors the rule above: for a tip in the right half, the left base point is kept
          // at least one pointer width before the clamped right point.
          lineTo(
            if (pointingPositionInDp.value * density.density > size.width / 2f) {
              // Only pops in from the right
              min(startX, min(endX, size.width - bsLength / 2f - borderSpacePx) - pointingWidth.value * 1f * density.density)
            } else {
              startX
            },
            bubbleBottom,
          )
        }

        when (decoration.bottomStart.type) {
          CornerType.CUT,
          CornerType.NONE -> {
            lineTo(bsLength, bubbleBottom - borderSpacePx)
            lineTo(borderSpacePx, bubbleBottom - bsLength)
          }
          CornerType.ROUNDED -> {
            // This arc runs from the bottom-middle point (90°) to the left-middle point (180°) of
            // the bottom-start oval.
            arcTo(
              rect =
                Rect(
                  offset = Offset(borderSpacePx, bubbleBottom - bsLength - borderSpacePx),
                  size = Size(bsLength, bsLength),
                ),
              startAngleDegrees = 90f,
              sweepAngleDegrees = 90f,
              forceMoveTo = false,
            )
          }
        }

        // This mirrors the middle-end decoration on the start side. The notch is drawn bottom to
        // top, and the ROUNDED oval is centred on borderSpacePx and sweeps -180° from its bottom
        // through its right side to its top.
        when (decoration.middleStart.type) {
          CornerType.CUT,
          CornerType.NONE -> {
            lineTo(borderSpacePx, bubbleBottom * middlePosition + msLength)
            lineTo(msLength, bubbleBottom * middlePosition)
            lineTo(borderSpacePx, bubbleBottom * middlePosition - msLength)
          }
          CornerType.ROUNDED -> {
            arcTo(
              rect =
                Rect(
                  offset = Offset(borderSpacePx - (msLength / 2f), bubbleBottom * middlePosition - (msLength / 2f)),
                  size = Size(msLength, msLength),
                ),
              startAngleDegrees = 90f,
              sweepAngleDegrees = -180f,
              forceMoveTo = false,
            )
          }
        }

        // The last segment climbs the start edge back to where the top-start corner began; for
        // ROUNDED, that is the arc's left-middle point at bubbleTopAdjusted + tsLength / 2.
        when (decoration.topStart.type) {
          CornerType.CUT,
          CornerType.NONE -> lineTo(borderSpacePx, tsLength)
          CornerType.ROUNDED -> lineTo(borderSpacePx, bubbleTopAdjusted + tsLength / 2f)
        }
      },
    )
  }
}

/**
 * Each button adds or removes 1dp from one state value, and the shape is rebuilt from those values
 * on the next composition.
 */
@Preview
@Composable
fun PointingPreview() {

  val height = remember { mutableStateOf(12.dp) }
  val width = remember { mutableStateOf(16.dp) }
  val position = remember { mutableStateOf(32.dp) }
  val space = remember { mutableStateOf(12.dp) }

  val shape = PointingShape(
    roundedCornerDp = 24.dp,
    pointingPosition = position.value,
    pointingHeight = height.value,
    pointingSpace = space.value,
    pointingWidth = width.value,
    borderSpace = 1.dp
  )

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(Color(0x33FFFFFF)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    // The border and the background use the same shape, so the outline stroke and the fill follow
    // the same path.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .border(1.dp, Color.Black, shape)
        .background(Color.White, shape),
      contentAlignment = Alignment.TopStart
    ) {
      // The top padding is space plus 8dp, which keeps the controls below the strip reserved for
      // the top pointer.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = space.value + 8.dp, start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Position:")
          FillSpacer(12.dp)
          Button({ position.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${position.value}")
          Button({ position.value += 1.dp }) { Text(text = ">") }
        }
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Height:")
          FillSpacer(12.dp)
          Button({ height.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${height.value}")
          Button({ height.value += 1.dp }) { Text(text = ">") }
        }
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Width:")
          FillSpacer(12.dp)
          Button({ width.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${width.value}")
          Button({ width.value += 1.dp }) { Text(text = ">") }
        }
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(text = "Space:")
          FillSpacer(12.dp)
          Button({ space.value -= 1.dp }) { Text(text = "<") }
          Text(modifier = Modifier.padding(horizontal = 12.dp), text = "${space.value}")
          Button({ space.value += 1.dp }) { Text(text = ">") }
        }
      }
    }
  }
}
