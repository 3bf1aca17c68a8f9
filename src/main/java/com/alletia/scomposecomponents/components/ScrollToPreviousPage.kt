/*
 * Suspending jump of the pager one page back from currentPage without animation.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.pager.PagerState

public suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.scrollToPage(pagerState.currentPage - 1)
}
