/*
 * Builds small corner triangles sized by extraWidth and extraHeight, for use as the outline of a
 * ribbon's shadow. createOutline converts both sizes to pixels and picks the corner and path from
 * ribbonDirection. The preview stacks a plain rectangular box with a shadow under a box whose
 * shadow and clip both use this shape at 24dp, so only the triangle of the second box is visible.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview

/**
 * A [Shape] intended for use as shadow in [androidx.compose.ui.draw.shadow] of a ribbon
 */
class RibbonShadowShape(
  private val extraHeight: Dp = 12.dp,
  private val extraWidth: Dp = extraHeight,
  private val ribbonDirection: RibbonDirection = RibbonDirection.START,
) : Shape {
  /**
   * Sizes are converted as dp value times density, for example 12dp at density 3 gives 36px.
   * extraWidth defaults to extraHeight, which gives a right isosceles triangle.
   */
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
    val heightPx = extraHeight.value * density.density
    val widthPx = extraWidth.value * density.density
    return Outline.Generic(
      Path().apply {
        when (ribbonDirection) {
          // START draws a triangle in the bottom-left strip of height heightPx, with its right
          // angle at (widthPx, size.height) and its third point on the left edge.
          RibbonDirection.START -> {
            moveTo(0f + widthPx, size.height - heightPx)
            lineTo(0f + widthPx, size.height)
            lineTo(0f, size.height - heightPx)
          }
          // END draws the bottom-right triangle with its right angle at (size.width - widthPx,
          // size.height), then runs a line back to x = 0 at the same height as the triangle's top.
          RibbonDirection.END -> {
            moveTo(size.width, size.height - heightPx)
            lineTo(size.width - widthPx, size.height)
            lineTo(size.width - widthPx, size.height - heightPx)
            lineTo(0f, size.height - heightPx)
          }
          // TOP_END draws a triangle at the top-right, with its right angle at (size.width -
          // widthPx, heightPx) and its point on the right edge at heightPx.
          RibbonDirection.TOP_END -> {
            moveTo(size.width - widthPx, 0f)
            lineTo(size.width, heightPx)
            lineTo(size.width - widthPx, heightPx)
            lineTo(size.width - widthPx, 0f)
          }
          RibbonDirection.TOP_END2 -> {}
        }
      },
    )
  }
}

@Preview
@Composable
fun RibbonShadowShapePreview() {

    Surface {

        Column() {

            Box(modifier = Modifier
                .padding(16.dp)
            ) {

                Box(
                    modifier = Modifier
                        .width(180.dp)
                        .height(160.dp)
                        .shadow(
                            1.dp,
                            RoundedCornerShape(0f),
                            false
                        )
                        .clip(RoundedCornerShape(0.dp))
                        .background(MaterialColors.PrikyDarken10)
                )

                // Because this box is clipped to the ribbon shape with the default START
                // direction, its background shows only in the 24dp triangle at the bottom-left,
                // over the reference box drawn beneath it.
                Box(modifier = Modifier
                    .width(180.dp)
                    .height(160.dp)
                    .shadow(
                        elevation = 1.dp,
                        shape = RibbonShadowShape(24.dp, 24.dp),
                        clip = false
                    )
                    .clip(RibbonShadowShape(24.dp, 24.dp))
                    .background(MaterialColors.Prikymometro)
                )
            }
        }
    }
}
