/*
 * Draws a radar chart on a Compose Canvas: each RadarEntry becomes a vertex at an evenly spaced
 * angle around the center, placed at its value times half the canvas's smaller side, after an
 * optional division by the largest value. Optional grid rings, colored points and text labels are
 * drawn as the entries are walked, while the vertices build one Path that is then filled and
 * outlined. A preview renders the same data unscaled and scaled.
 */
package com.alletia.scomposecomponents.components.graphs.radar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.components.FillSpacer
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun RadarChart(
    entries: List<RadarEntry>,
    modifier: Modifier = Modifier,
    lineColor: Color = Color.Black,
    fillColor: Color = Color.Blue,
    fillBrush: Brush? = null,
    showLabels: Boolean = false,
    scaleToMax: Boolean = false,
    showPoints: Boolean = true,
    pointRadius: Float = 10f,
    showGrid: Boolean = true
) {
    // Point colors repeat by index modulo five, so with six entries the sixth point (index 5) is
    // red again.
    val pointColor = listOf(Color.Red, Color.Green, Color.Blue, Color.Cyan, Color.Magenta)
    // These are fractions of the outer radius at which grid rings are drawn; in unscaled mode a
    // value of 0.5 lands on the second ring.
    val gridCircleCount = listOf(0.25f, 0.5f, 0.75f, 1f)
    // One Path is created per composition and reset at the start of each draw, so redraws do not
    // append to earlier vertices.
    val radarPath = Path()

    // maxOf throws on an empty list, so entries must hold at least one element; the result is used
    // only when scaleToMax is true.
    val maxEntryValue = entries.maxOf { it.value }

    Canvas(modifier) {
        radarPath.reset()
        // Half the smaller side keeps the outer ring inside a non-square canvas.
        val radarRadius = size.minDimension / 2
        val center = Offset(size.width / 2f, size.height / 2f)

        if (showGrid) {
            for (i in gridCircleCount) {
                drawCircle(
                    color = Color.LightGray,
                    radius = radarRadius * i,
                    center = center,
                    style = Stroke()
                )
            }
        }

        entries.forEachIndexed { index, radarEntry ->
            val angle = 2 * PI * index / entries.size - 1.5708f
            // Scaled, the largest value reaches the outer ring and 0.16 / 0.2 gives 0.8 of the
            // radius; unscaled, values above 1 fall outside the outer ring.
            val radarValue = if (scaleToMax) {
                radarEntry.value / maxEntryValue
            } else {
                radarEntry.value
            }
            val x = (radarRadius * cos(angle) * radarValue).toFloat() + center.x
            val y = (radarRadius * sin(angle) * radarValue).toFloat() + center.y
            val radarPoint = Offset(x, y)

            if (showPoints) {
                drawCircle(
                    color = pointColor[index % pointColor.size],
                    radius = pointRadius,
                    center = radarPoint
                )
            }

            // The first vertex starts the path and each later one extends it in entry order.
            if (index == 0) {
                radarPath.moveTo(radarPoint.x, radarPoint.y)
            } else {
                radarPath.lineTo(radarPoint.x, radarPoint.y)
            }

            if (showLabels) {
                // Labels sit at the outer-radius point of each axis, not at the vertex, with the
                // text starting at that point.
                val labelPosition = Offset(
                    x = (radarRadius * cos(angle)).toFloat() + center.x,
                    y = (radarRadius * sin(angle)).toFloat() + center.y
                )

                val labelText = radarEntry.label

                drawContext.canvas.nativeCanvas.apply {
                    drawText(
                        labelText,
                        labelPosition.x,
                        labelPosition.y,
                        Paint().asFrameworkPaint().apply {
                            color = android.graphics.Color.BLACK
                            textSize = 30f
                        }
                    )
                }
            }
        }

        // Draw line to the first point to close the radar graph
        if (entries.isNotEmpty()) {
            // Vertex 0 is recomputed the same way as in the loop, so the outline returns to its
            // starting point.
            val angle = 2 * PI * 0 / entries.size - 1.5708f
            var normalizedValue = entries.first().value
            if (scaleToMax) {
                normalizedValue /= maxEntryValue
            }
            val x = (radarRadius * cos(angle) * normalizedValue).toFloat() + center.x
            val y = (radarRadius * sin(angle) * normalizedValue).toFloat() + center.y
            val firstPoint = Offset(x, y)

            radarPath.lineTo(firstPoint.x, firstPoint.y)
        }

        // The fill is painted over the grid, points and labels drawn earlier, and the 2-pixel
        // outline goes on top of it.
        if (fillBrush == null) {
            drawPath(radarPath, fillColor)
        } else {
            drawPath(radarPath, fillBrush)
        }
        drawPath(radarPath, lineColor, style = Stroke(2f))


    }

}

@Preview
@Composable
fun RadarChartPreview() {
    val entries = listOf(
        RadarEntry("Strength", 0.2f),
        RadarEntry("Dexterity", 0.16f),
        RadarEntry("Constitution", 0.18f),
        RadarEntry("Intelligence", 0.12f),
        RadarEntry("Wisdom", 0.14f),
        RadarEntry("Charisma", 0.10f)
    )

    Surface {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first chart plots raw values, all at most 0.2 of the radius; the second scales
            // them so Strength reaches the outer ring, and hides points.
            RadarChart(
                entries = entries,
                modifier = Modifier
                    .aspectRatio(1f)
                    .fillMaxWidth(fraction = 0.75f)
            )
            FillSpacer(16.dp)
            RadarChart(
                entries = entries,
                modifier = Modifier
                    .aspectRatio(1f)
                    .fillMaxWidth(fraction = 0.75f),
                scaleToMax = true,
                showPoints = false
            )
        }
    }
}
