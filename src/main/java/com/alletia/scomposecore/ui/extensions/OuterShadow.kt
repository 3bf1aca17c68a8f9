package com.alletia.scomposecore.ui.extensions

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred shadow of the shape outside the element, grown by spread and moved by the
 * offsets. With no elevation the element draws no shadow.
 */
fun Modifier.outerShadow(
    elevation: Dp,
    color: Color = Color.Black,
    shape: Shape,
    spread: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    blurRadius: Dp = 0.dp
): Modifier = drawBehind {
    // Elevation only switches the shadow on. Its size does not change how the shadow looks.
    if (elevation <= 0.dp) return@drawBehind
    val spreadPx = spread.toPx()
    // The outline grows by the spread on every side. A 100x50 px element with a 4 px spread gives
    // 108x58.
    val outline = shape.createOutline(
        Size(size.width + spreadPx * 2, size.height + spreadPx * 2),
        layoutDirection,
        this
    )
    val paint = Paint().apply { this.color = color }
    if (blurRadius > 0.dp) {
        // The blur is set on the framework paint, since the Compose Paint has no blur of its own.
        paint.asFrameworkPaint().maskFilter =
            BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    // Moving back by the spread centres the grown outline on the element before the offsets apply.
    translate(offsetX.toPx() - spreadPx, offsetY.toPx() - spreadPx) {
        drawIntoCanvas { it.drawOutline(outline, paint) }
    }
}
