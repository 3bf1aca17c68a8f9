/*
 * Suspending jump of the pager one page forward from currentPage without animation.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.pager.PagerState

public suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.scrollToPage(pagerState.currentPage + 1)
}
