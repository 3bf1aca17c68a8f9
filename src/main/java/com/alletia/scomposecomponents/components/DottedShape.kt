/*
 * Splits the width into equal slots of about step each and fills the left ratio part of every slot
 * at full height, which gives a dashed outline.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedShape(
    val step: Dp,
    val ratio: Float = 0.5f
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        val stepPx = with(density) { step.toPx() }
        // Rounding picks the slot count: a width of 100px with a step of 30px gives 3.33, which
        // rounds to 3 slots.
        val stepsCount = (size.width / stepPx).roundToInt()
        // The slots are stretched so they fill the width exactly: 100/3 ≈ 33.3px each, and with
        // ratio 0.5 each dash is about 16.7px wide.
        val rectWidth = size.width / stepsCount
        val rectSize = size.copy(width = rectWidth * ratio)

        (0 until stepsCount).forEach { i ->
            path.addRect(
                Rect(
                    offset = Offset(x = i * rectWidth, y = 0f),
                    size = rectSize
                )
            )
        }

        path.close()

        return Outline.Generic(path)
    }
}
