package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.alletia.scomposecomponents.helpers.navigation.Direction
import com.alletia.scomposecomponents.shapes.PointingShape
import kotlinx.collections.immutable.ImmutableList

data class SBarGraphData(
    val value: Float,
    val label: Label,
) {
    /**
     * A bar label is either plain text or a drawable resource id.
     */
    sealed class Label {
        data class Text(val value: String) : Label()
        data class Drawable(@DrawableRes val id: Int) : Label()
    }
}

private sealed class VerticalLineDimensions(val dp: Dp) {
    object Small : VerticalLineDimensions(12.dp)
    object Medium : VerticalLineDimensions(24.dp)
    object Large : VerticalLineDimensions(32.dp)

    companion object {
        /**
         * Thresholds: 0–2 gives Small (12dp), 3–7 Medium (24dp), 8 and above Large (32dp);
         * negative values give Small.
         */
        fun getFromValue(value: Int): VerticalLineDimensions =
            when {
                value < 3 -> Small
                value < 8 -> Medium
                else -> Large
            }
    }
}

/**
 * Bar width grows in steps with the available width, e.g. 500dp gives 64dp bars; the gap stays 4dp
 * throughout.
 */
private val BoxWithConstraintsScope.barGraphDimensions: SBarDimensions
    get() =
        when {
            maxWidth < 400.dp -> SBarDimensions(40.dp, 4.dp)
            maxWidth < 550.dp -> SBarDimensions(64.dp, 4.dp)
            maxWidth < 670.dp -> SBarDimensions(88.dp, 4.dp)
            else -> SBarDimensions(120.dp, 4.dp)
        }

@Composable
private fun HorizontalLine(
    scope: BoxWithConstraintsScope,
    barWidth: Dp,
    barSpace: Dp,
    bottomPadding: Dp,
    graphHeight: Int,
    topSpace: Float,
    color: Color?,
    hex: Color,
    shouldShow: Boolean,
    savedGraphSize: (IntSize) -> Unit
) {
    val density = LocalDensity.current
    Spacer(
        modifier = scope.run {
            Modifier
                .width(maxWidth)
                .padding(
                    start = barWidth + barSpace,
                    top = density.run { graphHeight.toDp() } / 2 + bottomPadding
                )
                .height(1.dp)
                .background(
                    color = color ?: hex.copy(alpha = if (shouldShow) 1f else 0f)
                )
                .onSizeChanged { savedGraphSize(it) }
        }
    )

    // The faint reference line is drawn only when topSpace is non-negative; a negative value hides
    // it.
    if (topSpace >= 0f) {
        Spacer(
            modifier = scope.run {
                Modifier
                    .width(maxWidth)
                    .padding(
                        start = barWidth + barSpace,
                        top = with(density) { topSpace.toDp() } + density.run { graphHeight.toDp() } / 2
                    )
                    .height(1.dp)
                    .background(color = hex.copy(alpha = .15f))
            }
        )
    }
}

@Composable
private fun VerticalLabels(
    scope: BoxWithConstraintsScope,
    visibleLabels: ImmutableList<Int>,
    linePositions: ImmutableList<Float>,
    linesHeights: ImmutableList<Int>,
    barWidth: Dp,
    barSpace: Dp,
    hex: Color
) {
    val density = LocalDensity.current
    visibleLabels.forEach { index ->
        Spacer(
            modifier = scope.run {
                Modifier
                    .width(maxWidth)
                    .padding(
                        start = barWidth + barSpace,
                        top = density.run { (linePositions.getOrNull(index) ?: 0f).toDp() } +
                                density.run { (linesHeights.getOrNull(index) ?: 0).toDp() } / 2
                    )
                    .height(1.dp)
                    .background(color = hex.copy(alpha = .15f))
            }
        )
    }
}

@Composable
private fun Hint(
    xPosition: Dp,
    yPosition: Dp,
    pointingShape: PointingShape,
    hintOnSizeChanged: (IntSize) -> Unit,
    hintOnClick: () -> Unit,
    hint: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .offset(xPosition, yPosition)
            .shadow(4.dp, pointingShape)
            .border(0.5.dp, Color(0xff444444), pointingShape)
            .clip(pointingShape)
            .onSizeChanged { hintOnSizeChanged(it) }
            .background(Color.White)
            .clickable { hintOnClick() }
            .padding(
                start = 6.dp,
                top = 6.dp + if (pointingShape.pointingDirection == Direction.Top)
                    pointingShape.pointingHeight ?: 0.dp
                else 0.dp,
                end = 6.dp,
                bottom = 6.dp + if (pointingShape.pointingDirection == Direction.Bottom)
                    pointingShape.pointingHeight ?: 0.dp
                else 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = hint
    )
}

private data class BarGraphPoint(
    val bar: Dp,
    val center: Float
)
