/*
 * Defines two stateless Shape objects, each building a half-oval that fills its bounds. One bulges
 * left with a flat right edge and the other bulges right with a flat left edge. A preview clips
 * two Spacers to them. Each outline joins a straight edge to a 180° arc of an oval twice as wide
 * as the bounds and centred on the flat edge.
 */
package com.alletia.scomposecomponents.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

val SemiCircleShapeLeft = object : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        path.moveTo(size.width, 0f)
        path.lineTo(size.width, size.height)
        // The oval spans x 0 to 2w, so its centre lies on the right edge. Angles run clockwise
        // from 3 o'clock in y-down coordinates. Starting at 90° (the point (w,h)) and sweeping
        // 180° passes (0,h/2) and ends at (w,0).
        path.arcTo(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = size.width * 2,
                bottom = size.height
            ),
            startAngleDegrees = 90.0f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        path.close()
        return Outline.Generic(path)
    }
}

val SemiCircleShapeRight = object : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        path.moveTo(0f, 0f)
        // The oval spans x −w to w, centred on the left edge. From −90° at (0,0) the arc sweeps
        // clockwise through (w,h/2) to (0,h), so the following lineTo adds no length.
        path.arcTo(
            rect = Rect(
                left = -size.width,
                top = 0f,
                right = size.width,
                bottom = size.height
            ),
            startAngleDegrees = -90.0f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false
        )
        path.lineTo(0f, size.height)
        path.close()
        return Outline.Generic(path)
    }
}

@Composable
@Preview
fun SemiCirclePreview() {
    Column(
        modifier = Modifier
            .size(320.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The size modifiers come after clip and background, so both act on the 24×48 dp area
        // inside the 16 dp padding. With the width half the height, the arc is a true semicircle
        // of radius 24 dp.
        Spacer(
            modifier = Modifier
                .padding(16.dp)
                .clip(SemiCircleShapeLeft)
                .background(Color.Blue)
                .width(24.dp)
                .height(48.dp)
        )
        Spacer(
            modifier = Modifier
                .padding(16.dp)
                .clip(SemiCircleShapeRight)
                .background(Color.Blue)
                .width(24.dp)
                .height(48.dp)
        )
    }
}
