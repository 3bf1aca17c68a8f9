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
 * A fill whose top edge drops from progress-driven heights with an S-shaped step in the middle.
 */
@Suppress("MagicNumber")
class WaveShape(
    private val progress: Float,
    private val curveWidth: Dp = 160.dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // progress 0 puts the left side at the top and the right side at the bottom; progress 1
        // swaps them, and at 0.5 both meet in the middle so the arcs collapse.
        val waveHeight1 = lerp(0f, size.height, progress)
        val waveHeight2 = lerp(size.height, 0f, progress)
        // curve uses the raw Dp value with no density factor, so on screen it is half of
        // curveWidth in pixels, not in dp.
        val curve = (curveWidth / 2f).value
        val midWay = (size.width / 2f)
        // The two gradients are equal with opposite signs and lie in -1..1 when progress is in
        // 0..1; each branch uses the positive one to scale sweeps up to 40 degrees.
        val gradient1 = (waveHeight1 - waveHeight2) / size.height
        val gradient2 = (waveHeight2 - waveHeight1) / size.height

        val arcTopFirstXPoint: Float = midWay - curve
        val arcTopFirstYPoint: Float =
            if (waveHeight1 < waveHeight2) waveHeight1 + curve else if (waveHeight1 > waveHeight2) waveHeight1 - curve else waveHeight1
        // Radius 0 when the heights match, so both arcs reduce to points and the edge stays flat.
        val arcTopFirstDiameter: Float = when {
            waveHeight1 == waveHeight2 -> 0f
            else -> (curve)
        }
        val arcTopFirstStartAngle: Float = when {
            waveHeight1 < waveHeight2 -> 270f
            waveHeight1 > waveHeight2 -> 90f
            else -> 0f
        }
        // Full height difference gives a 40-degree bend; the sweep shrinks linearly as the heights
        // get closer.
        val arcTopFirstSweepAngle: Float = when {
            waveHeight1 < waveHeight2 ->
                lerp(0f, 40f, gradient2)

            waveHeight1 > waveHeight2 -> lerp(0f, -40f, gradient1)
            else -> 0f
        }
        val arcTopSecondXPoint: Float = midWay + curve
        val arcTopSecondYPoint: Float =
            if (waveHeight1 < waveHeight2) waveHeight2 - curve else if (waveHeight1 > waveHeight2) waveHeight2 + curve else waveHeight2
        val arcTopSecondDiameter: Float = when {
            waveHeight1 == waveHeight2 -> 0f
            else -> (curve)
        }
        // The second arc starts on the opposite side of its circle from the first arc, at an angle
        // offset by the same amount the first arc swept, so the two bends join into one S.
        val arcTopSecondStartAngle: Float = when {
            waveHeight1 < waveHeight2 ->
                lerp(90f, 130f, gradient2)

            waveHeight1 > waveHeight2 -> lerp(270f, 230f, gradient1)
            else -> 0f
        }

        val arcTopSecondSweepAngle: Float = when {
            waveHeight1 < waveHeight2 -> lerp(0f, -40f, gradient2)
            waveHeight1 > waveHeight2 -> lerp(0f, 40f, gradient1)
            else -> 0f
        }

        val path = Path().apply {
            moveTo(0f, waveHeight1)
            lineTo(arcTopFirstXPoint, waveHeight1)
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
            // The wave is made of flat runs on both sides of a middle step; below it the path
            // follows the right, bottom and left edges back to the start.
            lineTo(arcTopSecondXPoint, waveHeight2)
            lineTo(size.width, waveHeight2)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            lineTo(0f, waveHeight1)
        }
        return Outline.Generic(path)
    }
}
