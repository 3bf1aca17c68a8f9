/*
 * Turns a selected color into a modifier transform that paints a horizontal gradient background
 * over the modifier it receives, fading from that color at 20% alpha to transparent.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class SelectedOptionGradient(
    private val selectedColor: Color
) : (Modifier) -> Modifier {
    override fun invoke(
        conditional: Modifier
    ): Modifier = conditional.background(
        Brush.horizontalGradient(
            listOf(
                Color(selectedColor.value).copy(alpha = 0.2f),
                Color.Transparent
            )
        )
    )
}
