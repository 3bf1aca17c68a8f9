package com.alletia.scomposecomponents.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot per page of [pagerState]; the current page's dot is wider and in [selectedColor].
 */
@Composable
fun SPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    selectedColor: Color,
    unselectedColor: Color,
    dotSize: Dp = 8.dp,
    selectedDotWidth: Dp = 20.dp,
    spacing: Dp = 6.dp,
) {
    // spacedBy with CenterHorizontally keeps the dots centred when the row is wider than they are.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Draws one dot per page. With zero pages the row stays empty.
        repeat(pagerState.pageCount) { page ->
            val selected = pagerState.currentPage == page
            // Each dot animates on its own, so the old page's dot narrows while the new one
            // widens.
            val width by animateDpAsState(if (selected) selectedDotWidth else dotSize)
            val color by animateColorAsState(if (selected) selectedColor else unselectedColor)
            // The clip comes before the background so the colour is rounded too. A wide selected
            // dot becomes a pill.
            Box(
                modifier = Modifier
                    .height(dotSize)
                    .width(width)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
