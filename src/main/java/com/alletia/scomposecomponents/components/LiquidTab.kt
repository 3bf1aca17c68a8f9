/*
 * Draws a selectable tab whose background brush is painted through a LiquidTabShape driven by a 0
 * to 1 selection fraction, with a label centred on top. The three overloads chain: the text
 * overload builds a label with an animated colour, the label overload animates the fraction, and
 * the core overload draws the tab. A preview lays out three tabs that share one selected index.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alletia.scomposecomponents.shapes.LiquidTabShape

/**
 * Convenience overload that turns a plain string into a label and forwards the styling to the
 * label overload.
 */
@Composable
fun LiquidTab(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    backgroundBrush: Brush = SolidColor(MaterialTheme.colors.primary),
    textSize: TextUnit = 14.sp,
    textColorSelected: Color = Color.White,
    textColorUnselected: Color = Color.Black,
    bulge: Dp = 0.dp,
    cornerRadius: Dp = 8.dp,
    bottomCornerRadius: Dp = cornerRadius,
    onSelected: () -> Unit,
) {
    // The label lambda ignores its Boolean argument and reads the captured isSelected instead; the
    // core passes isSelected as that argument, so both hold the same value. The text colour
    // animates between the two colours rather than switching at once.
    LiquidTab(
        label = { selected ->
            val textColor = animateColorAsState(if (isSelected) textColorSelected else textColorUnselected).value
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 6.dp),
                color = textColor,
                fontSize = textSize,
            )
        },
        isSelected = isSelected,
        modifier = modifier,
        brush = backgroundBrush,
        bulge = bulge,
        cornerRadius = cornerRadius,
        bottomCornerRadius = bottomCornerRadius,
        onSelected = onSelected
    )
}

/**
 * Overload that works out the fraction itself, so callers only supply isSelected.
 */
@Composable
fun LiquidTab(
    label: @Composable BoxScope.(Boolean) -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    brush: Brush = SolidColor(MaterialTheme.colors.primary),
    bulge: Dp = 0.dp,
    cornerRadius: Dp = 8.dp,
    bottomCornerRadius: Dp = cornerRadius,
    onSelected: () -> Unit,
) {
    // The fraction animates toward 1 when the tab is selected and toward 0 when it is not, so the
    // background shape changes smoothly.
    LiquidTab(
        label = label,
        isSelected = isSelected,
        fraction = animateFloatAsState(if (isSelected) 1f else 0f).value,
        modifier = modifier,
        brush = brush,
        bulge = bulge,
        cornerRadius = cornerRadius,
        bottomCornerRadius = bottomCornerRadius,
        onSelected = onSelected
    )
}

/**
 * Core overload that takes the fraction directly, so callers can drive it from their own animation
 * or gesture state.
 */
@Composable
fun LiquidTab(
    label: @Composable BoxScope.(Boolean) -> Unit,
    isSelected: Boolean,
    fraction: Float,
    modifier: Modifier = Modifier,
    brush: Brush = SolidColor(MaterialTheme.colors.primary),
    bulge: Dp = 0.dp,
    cornerRadius: Dp = 8.dp,
    bottomCornerRadius: Dp = cornerRadius,
    onSelected: () -> Unit,
) {
    // Only this shape receives the fraction, so it alone changes as the fraction moves.
    val shape = LiquidTabShape(heightPercentage = fraction, bottomCurveRadius = bottomCornerRadius, topCurveRadius = cornerRadius, bottomLineSize = bulge)
    // Clipping always uses the fully selected shape
    val background = LiquidTabShape(heightPercentage = 1f, bottomCurveRadius = bottomCornerRadius, topCurveRadius = cornerRadius, bottomLineSize = bulge)
    // The wrapper is recreated only when onSelected changes, so clickable gets the same lambda
    // across recompositions.
    val onClick = remember(onSelected) { { onSelected() } }

    // The height follows the content's intrinsic maximum height. Clicks are disabled while the tab
    // is selected, so tapping the current tab never calls onSelected.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(background)
            .clickable(enabled = !isSelected, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush, shape)
        )
        // The label is emitted after the background box, so it is drawn on top, centred by the
        // parent's contentAlignment.
        label(isSelected)
    }
}

/**
 * Preview of three tabs that share one selection state.
 */
@Composable
fun LiquidTabsPreview() {
    Surface {
        val tabs = listOf("A", "B", "C")
        // Holds the index of the selected tab and starts at the first tab.
        var selectedTab by remember { mutableIntStateOf(0) }

        Row(Modifier.padding(16.dp)) {
            // Each tab gets weight 1f, so the row splits its width equally; tapping a tab stores
            // its index, which reselects it.
            tabs.forEachIndexed { index, label ->
                LiquidTab(
                    text = label,
                    isSelected = selectedTab == index,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onSelected = { selectedTab = index },
                    bulge = 10f.dp,
                )
            }
        }
    }
}
