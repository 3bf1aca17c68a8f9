/*
 * Draws a fading vertical scrollbar over a lazy list. The bar's alpha animates toward 1 while
 * scrolling, or stays at 1 if alwaysVisible is set, and toward 0 otherwise. A remembered draw
 * lambda paints the list first and then a rectangle along the right edge, sized from item counts.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Deprecated("Fes servir drawVerticalScrollbar (en cas d'horizontal hi ha el drawHorizontalScrollbar)")
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 8.dp,
    color: Color,
    alwaysVisible: Boolean = false
): Modifier = composed {
    val targetAlpha = if (state.isScrollInProgress || alwaysVisible) 1f else 0f
    // Fading in takes 150 ms and fading out takes 500 ms, because the duration follows whether a
    // scroll is active.
    val duration = if (state.isScrollInProgress) 150 else 500

    val alpha = animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = duration)
    )

    // alpha is read inside the lambda at draw time, so keying on the State object is enough.
    val drawLazyListScrollBar = remember(state, alpha, color, width) {
        { scrollContentScope: ContentDrawScope ->
            scrollContentScope.drawContent() // draw the content first

            // Null when no item is visible, which also skips the division by a zero item count.
            val firstVisibleElementIndex =
                state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
            // The alpha check keeps the bar drawn during the fade-out after scrolling stops.
            val needDrawScrollbar =
                state.isScrollInProgress || alpha.value > 0f

            // Draw scrollbar if scrolling or if the animation is still running and lazy column has content
            if (needDrawScrollbar && firstVisibleElementIndex != null) {
                // Treats every item as equal height. A 1000px list of 20 items gives 50px per
                // item, first visible index 4 puts the bar at 200px, and 5 visible items make it
                // 250px tall.
                val elementHeight =
                    scrollContentScope.size.height / state.layoutInfo.totalItemsCount
                val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
                val scrollbarHeight =
                    state.layoutInfo.visibleItemsInfo.size * elementHeight

                val widthPx = with(scrollContentScope) { width.toPx() }

                // The bar's right edge meets the content's right edge, so it overlays the last
                // widthPx pixels.
                scrollContentScope.drawRect(
                    color = color,
                    topLeft = Offset(scrollContentScope.size.width - widthPx, scrollbarOffsetY),
                    size = Size(widthPx, scrollbarHeight),
                    alpha = alpha.value
                )
            }
        }
    }

    drawWithContent(drawLazyListScrollBar)
}
