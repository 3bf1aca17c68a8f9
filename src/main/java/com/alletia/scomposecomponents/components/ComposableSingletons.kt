/*
 * Holds reusable composable lambdas as singleton values for two demos. The first is a row of four
 * tabs whose selection lives in one remembered integer. The second builds a pager state with four
 * pages and shares it among a status text, a LiquidTabPagerIndicator and a HorizontalPager, so
 * swiping the pager updates the other two. The pager demo's tab and page content lambdas are
 * declared first and passed in by reference.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {

    //region LiquidTab.kt
    internal object LiquidTabKt {
        // Four weighted tabs in a row, the selected index kept in remembered state
        internal val `lambda-1`: @Composable () -> Unit = {
            var state by remember { mutableStateOf(0) }
            Row(

                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,

                verticalAlignment = Alignment.Top

            ) {
                // Each tab is selected only when state equals its own index, and weight(1f) gives
                // all four tabs equal width. "Tab ${0}" renders as "Tab 0".
                LiquidTab(
                    text = "Tab ${0}",
                    selected = state == 0,
                    modifier = Modifier.weight(1f),
                    xOffset = 4.dp
                ) {
                    // Setting state recomposes the row, so only this tab passes selected = true
                    // and the previously selected tab becomes unselected.
                    state = 0
                }
                LiquidTab(
                    text = "Tab ${1}",
                    selected = state == 1,
                    modifier = Modifier.weight(1f),
                    xOffset = 4.dp
                ) {
                    state = 1
                }
                LiquidTab(
                    text = "Tab ${2}",
                    selected = state == 2,
                    modifier = Modifier.weight(1f),
                    xOffset = 4.dp
                ) {
                    state = 2
                }
                LiquidTab(
                    text = "Tab ${3}",
                    selected = state == 3,
                    modifier = Modifier.weight(1f),
                    xOffset = 4.dp
                ) {
                    state = 3
                }
            }
        }
    }
    //endregion

    //region LiquidTabPagerIndicator.kt
    internal object LiquidTabPagerIndicatorKt {
        /**
         * Gets an index and a selected flag. animateColorAsState fades the label to white when the
         * tab becomes selected and back to black when it is deselected, rather than switching at
         * once.
         */
        internal val `lambda-1`: @Composable BoxScope.(Int, Boolean) -> Unit = { i, selected ->
            /*
             * Composable lambda for LiquidTab content
             */
            val animatedColor by animateColorAsState(
                if (selected) {
                    Color.White
                } else {
                    Color.Black
                }, label = "TextColor"
            )
            Text(
                text = "Tab $i",
                Modifier.padding(vertical = 6.dp),
                color = animatedColor
            )
        }

        /**
         * Receives the page index from the pager and fills the whole page with the theme's primary
         * color, showing white centered text such as "Page 2".
         */
        internal val `lambda-2`: @Composable PagerScope.(Int) -> Unit = { page ->
            Text(
                "Page $page",
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.primary),
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }

        /**
         * Creates pager state for four pages, indices 0 to 3. This one state object drives the
         * text, the indicator and the pager below.
         */
        internal val `lambda-3`: @Composable () -> Unit = {

            val pagerState = rememberPagerState { 4 }
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(top = 8.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reads from the shared pagerState, so it recomposes while the user swipes. At
                // rest on the first page it shows "Page[0], Offset[0.0]".
                Text("Page[${pagerState.currentPage}], Offset[${pagerState.currentPageOffsetFraction}]")
                // Receives the same pagerState so it follows the pager's position. lambda-1 is
                // passed as tabContent and supplies the label text for each index and selected
                // flag.
                LiquidTabPagerIndicator(
                    pagerState = pagerState,
                    tabContent = `lambda-1`,
                    modifier = Modifier.fillMaxWidth(),
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            MaterialTheme.colors.secondary,
                            MaterialTheme.colors.primary,
                        ),
                    ),
                    indicatorHeight = 4.dp,
                    tabOffset = 12.dp,
                    tabHeight = 24.dp
                )
                // Uses the same state as the indicator, so a swipe here moves both the indicator
                // and the status text. Each of its pages is drawn by lambda-2.
                HorizontalPager(
                    state = pagerState,
                    pageContent = `lambda-2`,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
    //endregion
}
