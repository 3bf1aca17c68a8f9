package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A [Shape] intended for use as shadow in [androidx.compose.ui.draw.shadow] of a ribbon
 */
class RibbonShadowShape(
  private val extraHeight: Dp = 12.dp,
  private val extraWidth: Dp = extraHeight,
  private val ribbonDirection: RibbonDirection = RibbonDirection.START,
) : Shape {
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
    // Extra sizes become pixels by the density factor, so 12.dp at density 3.0 gives 36px.
    val heightPx = extraHeight.value * density.density
    val widthPx = extraWidth.value * density.density
    return Outline.Generic(
      Path().apply {
        // Each case outlines only the fold that sticks out of the ribbon, so the shadow falls just
        // under that part.
        when (ribbonDirection) {
          RibbonDirection.START -> {
            // Triangle in the bottom-start corner whose right edge lies widthPx in from the start.
            moveTo(0f + widthPx, size.height - heightPx)
            lineTo(0f + widthPx, size.height)
            lineTo(0f, size.height - heightPx)
          }
          RibbonDirection.END -> {
            // The END path also runs back along the start side at the same height, widening the
            // shadow across the whole bottom strip.
            moveTo(size.width, size.height - heightPx)
            lineTo(size.width - widthPx, size.height)
            lineTo(size.width - widthPx, size.height - heightPx)
            lineTo(0f, size.height - heightPx)
          }
          RibbonDirection.TOP_END -> {
            // Triangle hanging from the top-end corner, with both sides heightPx and widthPx long.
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
