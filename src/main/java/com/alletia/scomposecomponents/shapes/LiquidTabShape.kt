/*
 * Builds a tab-like outline: a bottom strip of bottomLineSize under a raised plateau whose height
 * grows with heightPercentage. The plateau meets the baseline through concave fillets and has
 * rounded top corners. createOutline first works out the baseline, the plateau's top edge and two
 * clamped radii, all in pixels converted from Dp by density. It then traces one path from the left
 * end of the baseline: left fillet, top-left corner, top line, top-right corner, right fillet,
 * then down and around the bottom strip.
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
import kotlin.math.min

/**
 * heightPercentage is used as a lerp fraction. At 0 the plateau and both radii collapse to zero,
 * leaving only the bottom strip; at 1 the plateau's top edge reaches y = 0.
 */
class LiquidTabShape(
    private val heightPercentage: Float,
    private val bottomCurveRadius: Dp = 16.dp,
    private val topCurveRadius: Dp = bottomCurveRadius,
    private val bottomLineSize: Dp = 0.dp
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()

        //region: baseline

        val paddedHeight = size.height - bottomLineSize.value * density.density

        // Calculate the height of the inverted rounded section
        val topRoundedBottomHeight = lerp(
            start = paddedHeight,
            stop = 0f,
            fraction = heightPercentage
        )
        // Half of the plateau's rise, so that a fillet and a corner stacked vertically both fit.
        // For example, paddedHeight 100 and heightPercentage 0.5 give a top edge at 50 and a limit
        // of 25.
        val topRoundingHeight = (paddedHeight - topRoundedBottomHeight) / 2

        // Define the corner radii
        val topRoundingLimitedRadius = min(
            topRoundingHeight,
            lerp(
                start = 0f,
                stop = bottomCurveRadius.value * density.density,
                fraction = heightPercentage
            )
        )
        // Radius of the plateau's top corners, built the same way from topCurveRadius.
        val bottomRoundingLimitedRadius = min(
            topRoundingHeight,
            lerp(
                start = 0f,
                stop = topCurveRadius.value * density.density,
                fraction = heightPercentage
            )
        )
        // Vertical center of the upper curves
        val topArcY = topRoundedBottomHeight + bottomRoundingLimitedRadius

        // Start at the left edge, on the baseline
        path.moveTo(0f, paddedHeight)

        // Left inverted round
        val arcY = paddedHeight - topRoundingLimitedRadius
        // Oval centered on the left edge, one fillet radius above the baseline.
        val arc0OvalRect = Rect(
            center = Offset(
                x = 0f,
                y = arcY
            ),
            radius = topRoundingLimitedRadius
        )
        // Both ends are equal, so the angle is 90° for any fraction: the bottom of the oval, which
        // is the current point (0, paddedHeight). Sweeping -90° ends at (radius, arcY), curving up
        // and inward.
        val arc0StartAngle = lerp(
            start = 90f,
            stop = 90f,
            fraction = heightPercentage
        )
        val arc0SweepAngle = lerp(
            start = -90f,
            stop = -90f,
            fraction = heightPercentage
        )
        path.arcTo(
            rect = arc0OvalRect,
            startAngleDegrees = arc0StartAngle,
            sweepAngleDegrees = arc0SweepAngle,
            forceMoveTo = false
        )

        // Top-left curve
        val arc1OvalRect = Rect(
            center = Offset(
                x = topRoundingLimitedRadius + bottomRoundingLimitedRadius,
                y = topArcY
            ),
            radius = bottomRoundingLimitedRadius
        )
        // Starts at 180°, the point (r0, topArcY). Because forceMoveTo is false, arcTo first draws
        // a vertical line from the fillet's end down to that point.
        val arc1StartAngle = lerp(
            start = 180f,
            stop = 180f,
            fraction = heightPercentage
        )
        val arc1SweepAngle = lerp(
            start = 90f,
            stop = 90f,
            fraction = heightPercentage
        )
        // Sweeps 90° to (r0 + r1, topRoundedBottomHeight), which is the left end of the top line.
        path.arcTo(
            rect = arc1OvalRect,
            startAngleDegrees = arc1StartAngle,
            sweepAngleDegrees = arc1SweepAngle,
            forceMoveTo = false
        )

        // Top line
        path.lineTo(
            x = size.width - topRoundingLimitedRadius - bottomRoundingLimitedRadius,
            y = topRoundedBottomHeight
        )

        // Top-right curve
        val arc3OvalRect = Rect(
            center = Offset(
                x = size.width - topRoundingLimitedRadius - bottomRoundingLimitedRadius,
                y = topArcY
            ),
            radius = bottomRoundingLimitedRadius
        )
        // 270° is the top of this oval, which is the current point at the end of the top line.
        // Sweeping 90° ends at (width - r0, topArcY).
        val arc3StartAngle = lerp(
            start = 270f,
            stop = 270f,
            fraction = heightPercentage
        )
        val arc3SweepAngle = lerp(
            start = 90f,
            stop = 90f,
            fraction = heightPercentage
        )
        path.arcTo(
            rect = arc3OvalRect,
            startAngleDegrees = arc3StartAngle,
            sweepAngleDegrees = arc3SweepAngle,
            forceMoveTo = false
        )

        // Right inverted round
        val arc4OvalRect = Rect(
            center = Offset(
                x = size.width,
                y = arcY
            ),
            radius = topRoundingLimitedRadius
        )
        // 180° gives (width - r0, arcY), so arcTo joins it to the corner's end with a vertical
        // line.
        val arc4StartAngle = lerp(
            start = 180f,
            stop = 180f,
            fraction = heightPercentage
        )
        val arc4SweepAngle = lerp(
            start = -90f,
            stop = -90f,
            fraction = heightPercentage
        )
        // Sweeping -90° ends at (width, paddedHeight), back on the baseline.
        path.arcTo(
            rect = arc4OvalRect,
            startAngleDegrees = arc4StartAngle,
            sweepAngleDegrees = arc4SweepAngle,
            forceMoveTo = false
        )

        // Right side
        path.lineTo(
            x = size.width,
            y = paddedHeight
        )
        // Goes down through the bottom strip; with bottomLineSize 0 this segment and the last one
        // have zero length.
        path.lineTo(
            x = size.width,
            y = size.height
        )

        // Bottom side
        path.lineTo(
            x = 0f,
            y = size.height
        )
        // Returns to the path's starting point; Outline.Generic then fills the enclosed region.
        path.lineTo(
            x = 0f,
            y = paddedHeight
        )

        //endregion

        return Outline.Generic(path)
    }
}
