/*
 * Suspending jump of the pager back 12 pages without animation, e.g. page 30 to 18.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.pager.PagerState

public suspend fun scrollBackTwelvePages(pagerState: PagerState) {
    pagerState.scrollToPage(pagerState.currentPage - 12)
}
