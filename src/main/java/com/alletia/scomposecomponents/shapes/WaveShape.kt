/*
 * Draws a filled band whose top edge steps from one height on the left to another on the right,
 * joined by a smooth S-curve at the centre, and previews it while animating.
 * WaveShape.createOutline turns progress into the two edge heights. It derives two arcs whose end
 * points meet those heights and builds one path that closes the area below the wave.
 * WaveShapePreview feeds the shape an animated progress from a switch and a direct one from a
 * slider, with a second slider for the curve width.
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
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.SSwitch

/**
 * progress moves the left edge of the wave from the top at 0 to the bottom at 1, while the right
 * edge moves the opposite way. lerp does not clamp, so values outside 0..1 place the edges outside
 * the shape.
 */
@Suppress("MagicNumber")
class WaveShape(
    private val progress: Float,
    private val curveWidth: Dp = 160.dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Example: height 40 and progress 0.25 give waveHeight1 10 and waveHeight2 30.
        val waveHeight1 = lerp(0f, size.height, progress)
        val waveHeight2 = lerp(size.height, 0f, progress)
        // curve is half of curveWidth, in pixels.
        val curve = (curveWidth / 2f).value * density.density
        val midWay = (size.width / 2f)
        // gradient1 works out to 2 * progress - 1 and gradient2 is its negation; in the example
        // they are -0.5 and 0.5.
        val gradient1 = (waveHeight1 - waveHeight2) / size.height
        val gradient2 = (waveHeight2 - waveHeight1) / size.height

        val arcTopFirstXPoint: Float = midWay - curve
        // The first centre sits one curve below waveHeight1 when the left edge is higher on
        // screen, and one curve above otherwise. That way the start angle of 270 (top of the
        // circle) or 90 (bottom) lands exactly on waveHeight1 and continues the flat line without
        // a step.
        val arcTopFirstYPoint: Float =
            if (waveHeight1 < waveHeight2) waveHeight1 + curve else if (waveHeight1 > waveHeight2) waveHeight1 - curve else waveHeight1
        // This value goes to Rect as a radius. Equal heights give 0, which collapses both arcs to
        // single points, so the top edge becomes one flat line.
        val arcTopFirstDiameter: Float = when {
            waveHeight1 == waveHeight2 -> 0f
            else -> (curve)
        }
        val arcTopFirstStartAngle: Float = when {
            waveHeight1 < waveHeight2 -> 270f
            waveHeight1 > waveHeight2 -> 90f
            else -> 0f
        }
        // The sweep grows with the height gap and reaches 40 degrees when one edge is at the top
        // and the other at the bottom. In the example, gradient2 0.5 gives 20 degrees clockwise,
        // bending the curve down toward the right.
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
        // In each unequal case, start and sweep sum to 90 or 270. The second arc therefore ends on
        // the bottom or top of its circle, whose centre is one curve from waveHeight2, and lands
        // exactly on waveHeight2; in the example, 110 plus -20 ends at 90. The segment arcTo
        // inserts between the two arcs forms the sloped middle of the S.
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
            // The path continues from the second arc's end point, runs flat to the right edge and
            // goes around the bottom corners back to the start, so the area below the wave is what
            // gets filled.
            lineTo(arcTopSecondXPoint, waveHeight2)
            lineTo(size.width, waveHeight2)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            lineTo(0f, waveHeight1)
        }
        return Outline.Generic(path)
    }
}

/**
 * Shows two green rows drawn with WaveShape. The top one animates progress over 450 ms whenever
 * the switch flips, the lower one follows the first slider directly, and the last slider sets
 * curveWidth from 32 to 200 dp for both.
 */
@Preview(showBackground = true)
@Composable
fun WaveShapePreview() {
    val duration by remember { mutableStateOf(450) }
    var leftRisen by remember { mutableStateOf(true) }
    // leftRisen true targets progress 0, which puts the wave's left edge at the top so green
    // covers the left half. false targets 1 and moves the fill to the right half.
    val progress: Float by animateFloatAsState(
        targetValue = if (leftRisen) {
            0F
        } else {
            1F
        },
        animationSpec = tween(
            durationMillis = duration
        )
    )
    var width by remember { mutableStateOf(160F) }
    var manualProgress by remember { mutableStateOf(0F) }

    Surface {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 2.dp)
                    .background(
                        Color.Green,
                        WaveShape(
                            progress = progress,
                            curveWidth = width.dp
                        )
                    )
            ) {
                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Presa de mostra",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Recollida",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }

            Text(text = "Progress: $progress")
            SSwitch(
                modifier = Modifier,
                value = leftRisen,
                onValueChange = { leftRisen = it },
                prefix = "Left Risen"
            )

            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.Black))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 2.dp)
                    .background(
                        Color.Green,
                        WaveShape(
                            progress = manualProgress,
                            curveWidth = width.dp
                        )
                    )
            ) {
                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Presa de mostra",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier
                        .weight(1F)
                        .padding(vertical = 6.dp),
                    text = "Recollida",
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }
            Slider(
                value = manualProgress,
                onValueChange = {
                    manualProgress = it
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                valueRange = 0F..1F
            )
            Text(text = "ManualProgress: $manualProgress")
            Text(text = "Width: $width")
            FillSpacer(24.dp)
            Slider(
                value = width,
                onValueChange = {
                    width = it
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                valueRange = 32F..200F
            )

        }
    }
}
