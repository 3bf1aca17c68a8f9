package com.alletia.scomposecomponents.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One series of a [LineGraph]: its values and how its line, area and points are drawn.
 */
data class LineGraphData(
    val values: List<Float>,
    val lineColor: Color = Color.Black,
    val lineStroke: Stroke = Stroke(width = 5f),
    val bezierCurve: Boolean = false,
    val fillArea: Boolean = false,
    val fillGradientStartColor: Color = Color.Transparent,
    val fillGradientEndColor: Color = Color.Transparent,
    val showPointBall: Boolean = false,
    val pointBallColor: Color = lineColor,
    val pointBallSize: Dp = 10.dp,
)
