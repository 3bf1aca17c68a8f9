/*
 * Suspending jump of the pager forward 12 pages without animation, so page 5 becomes 17.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.pager.PagerState

public suspend fun scrollForwardTwelvePages(pagerState: PagerState) {
    pagerState.scrollToPage(pagerState.currentPage + 12)
}
