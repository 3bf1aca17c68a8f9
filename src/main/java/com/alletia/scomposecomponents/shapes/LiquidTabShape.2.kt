/*
 * Builds a tab-highlight shape and a preview screen for tuning it. LiquidTabPreview keeps a
 * toggle-driven animated progress, a slider progress and a slider radius in remembered state. On
 * each recomposition it creates new LiquidTabProgressShape instances from those values and uses
 * them as background shapes. Each outline is one Path: two small TriangleShape outlines moved
 * inward by progress, followed by a polygon across the vertical middle. Dp inputs enter the
 * geometry only as their raw .value numbers.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.scomposecomponents.components.FillSpacer
import com.alletia.scomposecomponents.components.SSwitch

@Composable
fun LiquidTabPreview() {

    // Fixed at 450 ms and used only as the tween length, since nothing here assigns it.
    var duration by remember {
        mutableStateOf(450)
    }

    // Toggled by the SSwitch below; it picks the animation target, 1f when true and 0f when false.
    var leftRisen by remember {
        mutableStateOf(true)
    }

    // On first composition this starts at the target (1f), so only later toggles animate.
    val progress by animateFloatAsState(targetValue = if (leftRisen) 1f else 0f, animationSpec = tween(duration))
    // Kept as a plain Float so the Slider can edit it directly; it is turned back into Dp with .dp
    // where the shape is built.
    var width by remember { mutableStateOf(16.dp.value) }

    var manualProgress by remember { mutableStateOf(0f) }


    Surface {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Only this first tab gets the shape, so the outline is sized to the Text's
                // weighted bounds. With progress 1 the triangles shift 8 and 12 units inward.
                Text(
                    text = "Presa de mostra",
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            Color.Green,
                            LiquidTabProgressShape(
                                progress = progress,
                                radius = 2.dp,
                                maxLeftX = 8.dp,
                                maxRightX = 12.dp
                            )
                        )
                        .padding(vertical = 6.dp),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = "Recollida",
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 6.dp),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
            }

            Text("Progress: $progress")

            SSwitch(
                modifier = Modifier,
                checked = leftRisen,
                onCheckedChange = {
                    leftRisen = it
                },
                title = "Left Risen"
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        Color.Black
                    )
            )

            // The background here spans the whole row, so one outline covers both tabs. With the
            // default maxLeftX and maxRightX of 0.dp, both displacements are 0, and only width
            // changes the geometry.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 2.dp)
                    .background(
                        Color.Green,
                        LiquidTabProgressShape(
                            progress = manualProgress,
                            radius = width.dp,
                        )
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Presa de mostra",
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 6.dp),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = "Recollida",
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 6.dp),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
            }


            Slider(
                value = manualProgress,
                onValueChange = { manualProgress = it },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                enabled = true,
                valueRange = 0f..1f
            )

            Text("ManualProgress: $manualProgress")

            Text("Width: $width")

            FillSpacer(size = 24.dp)

            // The range 16..64 matches the starting value of 16, so the initial radius lies inside
            // the slider's bounds.
            Slider(
                value = width,
                onValueChange = {
                    width = it
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                enabled = true,
                valueRange = 16.dp.value..(16 + 48).dp.value
            )
        }
    }

}
/**
 * Right-triangle outline filling half of its size box. direction true gives corners (0,0), (w,h)
 * and (w,0), the upper-right half. False gives (0,h), (w,h) and (0,0), the lower-left half.
 * layoutDirection and density are not read.
 */
private class TriangleShape(val direction: Boolean) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        return Outline.Generic(
            if (direction) Path().apply {
            // The first lineTo(0f, 0f) starts from the origin after reset, so the outline's first
            // corner is (0,0).
            reset()
            lineTo(0f, 0f) // Top left
            lineTo(size.width, size.height) // Bottom right
            lineTo(size.width, 0f) // Top right
        }
            else Path().apply {
                reset()
                lineTo(0f, size.height) // Bottom left
                lineTo(size.width, size.height) // Bottom right
                lineTo(0f, 0f) // Top left
            }
        )
    }
}

/**
 * Shape whose outline moves inward as progress goes from 0 to 1. The left part moves by up to
 * maxLeftX and the right part by up to maxRightX, while radius sets the triangle size.
 */
class LiquidTabProgressShape(val progress: Float, val radius: Dp, val maxLeftX: Dp = 0.dp, val maxRightX: Dp = 0.dp) : Shape {
    /**
     * Example: progress 0.5 and maxLeftX 8.dp give 4f. The dp number is used unconverted.
     */
    private val xDisplacementLeft: Float
        get() = progress * maxLeftX.value
    private val xDisplacementRight: Float
        get() = progress * maxRightX.value

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(Path().apply {

            // Half the width; it is the x step between polygon points.
            val cellWidth = size.width / 2f
            // The triangles are added before the polygon so they are their own contours; close()
            // below then closes only the polygon's contour.
            addTriangle(size, cornerRadius())

            addPolygon(points = liquidPolygon(size, cornerRadius(), 2, cellWidth), false)

            close()
        })
    }

    /**
     * Uses the same raw dp number for x and y. For example, 2.dp becomes Offset(2f, 2f).
     */
    private fun cornerRadius() = radius.value.run {
        Offset(this, this)
    }

    /**
     * Each triangle is built in a 2r-by-2r box with density 1, so its size equals the radius
     * number. Example: r=2 gives a 4-by-4 box.
     */
    private fun Path.addTriangle(size: Size, cornerRadius: Offset) {
        addOutline(
            TriangleShape(direction = true).createOutline(
                size = Size(
                    cornerRadius.x * 2f,
                    cornerRadius.y * 2f
                ),
                density = Density(1f),
                layoutDirection = LayoutDirection.Rtl
            ),
            offset = Offset(cornerRadius.y - cornerRadius.y + xDisplacementLeft, 0f)
        )

        addOutline(
            TriangleShape(direction = false).createOutline(
                size = Size(
                    cornerRadius.x * 2f,
                    cornerRadius.y * 2f
                ),
                density = Density(1f),
                layoutDirection = LayoutDirection.Rtl
            ),
            offset = Offset(size.width - cornerRadius.x * 2f - xDisplacementRight, 0f)
        )
    }

    private fun liquidPolygon(
        size: Size,
        cornerRadius: Offset,
        amplitude: Int,
        cellWidth: Float,
        divisions: Int? = null
    ): List<Offset> {
        // The polygon starts and ends at this mid-height on both edges.
        val vertical = size.height / 2f

        val points = mutableListOf<Offset>()

        // With the default two divisions, i=0 adds the left midpoint (0, h/2). i=1 adds
        // (cellWidth, h/2 + xDisplacementRight), because 1 is odd.
        repeat(divisions ?: 2) { i ->
            points += if (i == 0) Offset(0f, vertical) else Offset(i * cellWidth, vertical + if (i % 2 == 0) xDisplacementLeft else xDisplacementRight)
        }
        points += Offset(size.width, vertical)

        // The return pass repeats the right midpoint, then adds (width - cellWidth, -h/2 +
        // xDisplacementRight). Example: size 200x40 with displacement 6 gives (100, -14), after
        // the forward point (100, 26).
        repeat(divisions ?: 2) { i ->
            points += if (i == 0) Offset(size.width, vertical) else Offset(size.width - (i * cellWidth), -vertical + (if (i % 2 == 1) xDisplacementRight else xDisplacementLeft) )
        }
        // Returns to the starting point so the polygon ends where it began.
        points += Offset(0f, vertical)

        return points
    }
}
