/*
 * Lays out one tab per pager page in a row and gives each tab a fill weight taken from the pager's
 * current page and drag offset. That weight is split between the current tab and the neighbour it
 * is moving toward. Clicking a tab animates the pager to that page, and the label, brush and
 * sizing values pass to every tab unchanged.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun LiquidTabPagerIndicator(
    state: PagerState,
    label: @Composable BoxScope.(index: Int, selected: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    brush: Brush = SolidColor(MaterialTheme.colors.primary),
    padding: Dp = 0.dp,
    spacing: Dp = 8.dp,
    cornerRadius: Dp = spacing,

    ) {
    // Remembered across recompositions so tab clicks can launch the suspending page animation.
    val coroutineScope = rememberCoroutineScope()

    // Max intrinsic height lets every tab's fillMaxHeight match the tallest tab.
    Row(modifier.height(IntrinsicSize.Max)) {
        repeat(state.pageCount) { i ->
            LiquidTab(
                label = { label(i, state.currentPage == i) },
                selected = state.currentPage == i,
                // Fill amount moves from the current tab to its neighbour as the pager is dragged
                weight = when {
                    // Example: page 2 with offset 0.3 gives tab 2 weight 0.7, and the line below
                    // for page i=3 gives it 0.3.
                    state.currentPage == i && state.currentPageOffsetFraction > 0 -> 1 - (state.currentPageOffsetFraction)
                    // Example: page 2 with offset -0.4 gives tab 2 weight 0.6 and tab 1 weight
                    // 0.4.
                    state.currentPage == i && state.currentPageOffsetFraction < 0 -> 1 + (state.currentPageOffsetFraction)
                    // At rest the offset is 0, so the current tab takes the final else branch and
                    // gets 1f.
                    state.currentPage != i -> when {
                        // Only the immediate neighbour in the drag direction gets weight; every
                        // other tab gets 0f.
                        state.currentPage == i.minus(1) && state.currentPageOffsetFraction > 0 ->
                            (state.currentPageOffsetFraction)
                        state.currentPage == i.plus(1) && state.currentPageOffsetFraction < 0 ->
                            (abs(state.currentPageOffsetFraction))
                        else -> 0f
                    }
                    else -> 1f
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                brush = brush,
                padding = padding,
                spacing = spacing,
                cornerRadius = cornerRadius,
                onClick = { coroutineScope.launch { state.animateScrollToPage(i) } }
            )
        }
    }
}

@Preview(
    name = "LiquidTabPagerIndicatorPreview"
)
@Composable
fun LiquidTabPagerIndicatorPreview() {
    Surface() {

    }
}
