/*
 * Builds a Shape from the four edges of its bounds, tracing each enabled edge with lineTo and
 * jumping over each disabled one with moveTo. A preview shows it clipped over a larger rounded
 * box. The flags are read in a fixed clockwise order from the top-left corner, and every call
 * builds a new Path.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class SidedBorder(
    private val drawTop : Boolean = true,
    private val drawRight : Boolean = true,
    private val drawBottom : Boolean = true,
    private val drawLeft : Boolean = true
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        // Each branch leaves the pen at the next corner whether or not a line was drawn, so later
        // edges always start from the right place.
        val path = Path().apply {

            moveTo(0f, 0f)

            if(drawTop){
                lineTo(size.width, 0f)
            } else {
                moveTo(size.width, 0f)
            }

            // When filled, every subpath is closed implicitly. With drawRight false, the path
            // splits into a zero-area top edge and a triangle through (w,h), (0,h) and (0,0), so
            // only that triangle is filled.
            if(drawRight){
                lineTo(size.width, size.height)
            } else {
                moveTo(size.width, size.height)
            }

            if(drawBottom){
                lineTo(0f, size.height)
            } else {
                moveTo(0f, size.height)
            }

            if(drawLeft){
                lineTo(0f, 0f)
            } else {
                // A trailing moveTo adds no segment. With only drawLeft false, the implicit
                // closure of the fill still yields the full rectangle.
                moveTo(0f, 0f)
            }
        }

        return Outline.Generic(path = path)
    }
}

@Preview
@Composable
fun SidedBorderPreview() {

    Surface {

        Column() {

            Box(modifier = Modifier
                .padding(16.dp)
            ) {

                Box(
                    modifier = Modifier
                        .width(180.dp)
                        .height(160.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(MaterialColors.PrikyDarken10)
                )

                // All four flags are true, so the clipped area is the full 160×160 dp square. It
                // sits over the rounded box with 20 dp of that box showing on the right.
                Box(modifier = Modifier
                    .width(160.dp)
                    .height(160.dp)
                    .clip(SidedBorder(drawTop = true, drawRight = true, drawBottom = true, drawLeft = true))
                    .background(MaterialColors.Prikymometro)
                )
            }
        }
    }
}
