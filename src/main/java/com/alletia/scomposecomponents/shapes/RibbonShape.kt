/*
 * Builds a Shape whose outline is a rectangular body plus one small triangular fold, sized in dp
 * and converted to pixels on each call. A preview shows the shape over a larger rounded box.
 * createOutline picks one of three path layouts by ribbonDirection and traces it corner by corner.
 * It wraps the result as a generic outline, building a fresh Path every time.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * extraWidth defaults to the given extraHeight, so RibbonShape(8.dp) makes an 8×8 dp fold. Both
 * extras are carved from inside the given bounds rather than added to them.
 */
class RibbonShape(
    private val extraHeight: Dp = 12.dp,
    private val extraWidth: Dp = extraHeight,
    private val ribbonDirection: RibbonDirection = RibbonDirection.START
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        // Dp value times density gives pixels: 12.dp at density 2 becomes 24 px.
        val extraHeightPx = extraHeight.value * density.density
        val extraWidthPx = extraWidth.value * density.density

        val h = size.height
        val w = size.width

        val path = Path()

        // layoutDirection is never read, so START keeps the fold on the left in right-to-left
        // layouts too.
        when (ribbonDirection) {

            // Body with a triangular fold hanging below the bottom-left corner
            RibbonDirection.START -> {
                // Trace for a 320×320 px box with 24 px extras: the body spans y 0 to 296. The
                // fold then drops from (24,296) to (24,320) and slants back to (0,296).
                path.moveTo(0f, 0f)
                path.lineTo(size.width, 0f)
                path.lineTo(size.width, size.height - extraHeightPx)
                path.lineTo(extraWidthPx, size.height - extraHeightPx)
                path.lineTo(extraWidthPx, size.height)
                path.lineTo(0f, size.height - extraHeightPx)
                path.lineTo(0f, 0f)
            }

            // Body with a triangular fold hanging below the bottom-right corner
            RibbonDirection.END -> {
                path.moveTo(0f, 0f)
                path.lineTo(size.width, 0f)
                path.lineTo(size.width, size.height - extraHeightPx)
                path.lineTo(size.width - extraWidthPx, size.height)
                path.lineTo(size.width - extraWidthPx, size.height - extraHeightPx)
                path.lineTo(0f, size.height - extraHeightPx)
                path.lineTo(0f, 0f)
            }

            // Body with a triangular fold sticking out at the top-right corner
            RibbonDirection.TOP_END -> {
                path.moveTo(0f, 0f)
                // Here the body keeps its full height but loses extraWidthPx of width. The fold
                // juts right from the top edge, reaching (w, extraHeightPx) before returning to
                // the body's right edge.
                path.lineTo(w - extraWidthPx, 0f)
                path.lineTo(w, extraHeightPx)
                path.lineTo(w - extraWidthPx, extraHeightPx)
                path.lineTo(w - extraWidthPx, h)
                path.lineTo(0f, h)
                path.lineTo(0f, 0f)
            }

            else -> {}
        }

        return Outline.Generic(path)
    }

}

@Preview
@Composable
fun RibbonShapePreview() {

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

                // Box stacks its children, so this 160 dp ribbon is drawn over the 180 dp rounded
                // box, leaving 20 dp of it visible on the right.
                Box(modifier = Modifier
                    .width(160.dp)
                    .height(160.dp)
                    .clip(RibbonShape())
                    .background(MaterialColors.Prikymometro)
                )
            }
        }
    }
}
