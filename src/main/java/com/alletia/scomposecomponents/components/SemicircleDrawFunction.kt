package com.alletia.scomposecomponents.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer

// Draw callback that draws nothing
private val SemicircleDrawFunction: DrawScope.(Offset, Size, TextMeasurer, Double, Double, Color, Color) -> Unit =
    { _, _, _, _, _, _, _ -> }
