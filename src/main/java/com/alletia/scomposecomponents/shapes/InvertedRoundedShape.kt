/*
 * Outlines a rectangle whose top edge is lowered by the radius between two concave quarter-circle
 * scoops, leaving a raised point at each top corner; a radius of 0 gives a plain rectangle. The
 * path follows both arcs, then the right side and the bottom, and closes. The preview animates the
 * radius and uses the same shape for border and clip.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

class InvertedRoundedShape(
  private val radius: Dp = 0.dp
) : Shape {
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
    val path = Path().apply {
      moveTo(x = 0f, y = 0f)
      // This is a circle of the radius centred at (radius, 0); the negative sweep runs from (0, 0)
      // down to (radius, radius).
      arcTo(
        rect = Rect(
          left = 0f,
          top = -density.run { radius.toPx() },
          right = 2 * density.run { radius.toPx() },
          bottom = density.run { radius.toPx() }
        ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false
      )
      // The mirror circle is centred at (width - radius, 0). The automatic join forms the lowered
      // top edge at y = radius, and the arc ends at (width, 0).
      arcTo(
        rect = Rect(
          left = size.width - 2 * density.run { radius.toPx() },
          top = -density.run { radius.toPx() },
          right = size.width,
          bottom = density.run { radius.toPx() }
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = -90f,
        forceMoveTo = false
      )
      // The path is already at this point after the arc, so this adds no length.
      lineTo(x = size.width, y = 0f)
      lineTo(x = size.width, y = size.height)
      lineTo(x = 0f, y = size.height)
      close()
    }
    return Outline.Generic(path)
  }
}

@Composable
private fun TestPreview() {

    var big by remember { mutableStateOf(false) }
    // Each click flips big, animating radius between 0 and 32.dp over 2000 ms; every frame builds
    // new shapes from the current value.
    val radius by animateDpAsState(
        targetValue = if (big) 32.dp else 0.dp,
        animationSpec = tween(2000)
    )

    Surface {
        Box(
            Modifier
                .padding(24.dp)
                .border(
                    width = 1.dp,
                    color = Color.Black,
                    shape = InvertedRoundedShape(radius)
                )
                .clip(shape = InvertedRoundedShape(radius))
                .fillMaxWidth()
                .height(120.dp)
                .clickable { big = !big }
        )
    }
}
