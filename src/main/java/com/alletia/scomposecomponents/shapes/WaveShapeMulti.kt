/*
 * Draws the same stepped wave outline as WaveShape, but takes the left and right edge heights
 * directly instead of deriving them from one progress value. createOutline derives the arc
 * centres, angles and sweeps from the two heights and traces one path: flat at leftHeight, an
 * S-curve across the centre, flat at rightHeight, then around the bottom to close the filled area.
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
import androidx.compose.ui.util.lerp

/**
 * leftHeight and rightHeight are y positions in pixels from the top. A gap larger than size.height
 * pushes the gradients beyond -1..1, and lerp then extrapolates sweeps past 40 degrees.
 */
@Suppress("MagicNumber")
class WaveShapeMulti(
    private val leftHeight: Float,
    private val rightHeight: Float,
    private val curveWidth: Dp = 160.dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // As in WaveShape, curve is half of curveWidth, in pixels.
        val curve = (curveWidth / 2f).value * density.density
        val midWay = (size.width / 2f)
        // Example: height 50, leftHeight 40 and rightHeight 10 give gradient1 0.6, so the first
        // arc starts at 90 and sweeps lerp(0, -40, 0.6), which is -24 degrees.
        val gradient1 = (leftHeight - rightHeight) / size.height
        val gradient2 = (rightHeight - leftHeight) / size.height

        val arcTopFirstXPoint: Float = midWay - curve
        val arcTopFirstYPoint: Float =
            if (leftHeight < rightHeight) leftHeight + curve else if (leftHeight > rightHeight) leftHeight - curve else leftHeight
        val arcTopFirstDiameter: Float = when {
            leftHeight == rightHeight -> 0f
            else -> (curve)
        }
        val arcTopFirstStartAngle: Float = when {
            leftHeight < rightHeight -> 270f
            leftHeight > rightHeight -> 90f
            else -> 0f
        }
        val arcTopFirstSweepAngle: Float = when {
            leftHeight < rightHeight ->
                lerp(0f, 40f, gradient2)

            leftHeight > rightHeight -> lerp(0f, -40f, gradient1)
            else -> 0f
        }
        val arcTopSecondXPoint: Float = midWay + curve
        val arcTopSecondYPoint: Float =
            if (leftHeight < rightHeight) rightHeight - curve else if (leftHeight > rightHeight) rightHeight + curve else rightHeight
        val arcTopSecondDiameter: Float = when {
            leftHeight == rightHeight -> 0f
            else -> (curve)
        }
        // Start plus sweep is 90 when leftHeight is smaller and 270 when it is larger, so the
        // second arc ends on the bottom or top of its circle, exactly at rightHeight.
        val arcTopSecondStartAngle: Float = when {
            leftHeight < rightHeight ->
                lerp(90f, 130f, gradient2)

            leftHeight > rightHeight -> lerp(270f, 230f, gradient1)
            else -> 0f
        }

        val arcTopSecondSweepAngle: Float = when {
            leftHeight < rightHeight -> lerp(0f, -40f, gradient2)
            leftHeight > rightHeight -> lerp(0f, 40f, gradient1)
            else -> 0f
        }

        val path = Path().apply {
            moveTo(0f, leftHeight)
            lineTo(arcTopFirstXPoint, leftHeight)
            arcTo(
                rect = Rect(
                    center = Offset(arcTopFirstXPoint, arcTopFirstYPoint),
                    radius = arcTopFirstDiameter
                ),
                startAngleDegrees = arcTopFirstStartAngle,
                sweepAngleDegrees = arcTopFirstSweepAngle,
                forceMoveTo = false,
            )
            arcTo(
                rect = Rect(
                    center = Offset(arcTopSecondXPoint, arcTopSecondYPoint),
                    radius = arcTopSecondDiameter
                ),
                startAngleDegrees = arcTopSecondStartAngle,
                sweepAngleDegrees = arcTopSecondSweepAngle,
                forceMoveTo = false,
            )
            // This point is the second arc's end point; from there the path closes around the
            // bottom back to the start.
            lineTo(arcTopSecondXPoint, rightHeight)
            lineTo(size.width, rightHeight)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            lineTo(0f, leftHeight)
        }
        return Outline.Generic(path)
    }
}
