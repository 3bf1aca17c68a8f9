package com.alletia.scomposecomponents.shapes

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
import androidx.compose.ui.unit.dp

/**
 * Preview only: tapping the box animates the corner radius of InvertedRoundedShape between 0.dp
 * and 32.dp.
 */
@Composable
private fun TestPreview() {

    // Toggled by the click below; remember keeps it across recompositions.
    var big by remember { mutableStateOf(false) }
    // Every frame of the 2000 ms tween produces a new radius and recomposes, so the shape is
    // rebuilt for each intermediate value.
    val radius by animateDpAsState(
        targetValue = if (big) 32.dp else 0.dp,
        animationSpec = tween(2000)
    )

    Surface {
        // The border and the clip use the same shape and radius, so the outline stays aligned with
        // the clipped content during the animation.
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
