/*
 * Draws a circular progress spinner sized to a switch thumb minus a padding, callable only inside
 * an AnimatedVisibility content block because of its receiver.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
private fun AnimatedVisibilityScope.SSwitchElementLoading(
    thumbWidth: Dp,
    loadingPadding: Dp,
    thumbHeight: Dp,
    loadingColor: Color,
    loadingStrokeWidth: Dp
) {
    // Padding is subtracted once per axis, so a 24 dp thumb with 4 dp padding gives a 20 dp
    // spinner.
    CircularProgressIndicator(
        Modifier
            .width(thumbWidth-loadingPadding)
            .height(thumbHeight-loadingPadding),
        color = loadingColor,
        strokeWidth = loadingStrokeWidth
    )
}
