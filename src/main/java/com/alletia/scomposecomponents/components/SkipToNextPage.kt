package com.alletia.scomposecomponents.components

import androidx.compose.foundation.pager.PagerState

/**
 * Skips to the next page in the given [PagerState].
 *
 * If there is no available page, it will trigger the [onSkip] callback.
 */
internal suspend fun skipToNextPage(
    horizontalPagerState: PagerState,
    onSkip: () -> Unit,
) {
    // Written as currentPage + 1 < pageCount so that the last page, for example page 3 of 4, calls
    // onSkip instead of scrolling past the end.
    if (horizontalPagerState.currentPage + 1 < horizontalPagerState.pageCount) {
        // Suspends until the scroll animation finishes, so the caller needs a coroutine scope.
        horizontalPagerState.animateScrollToPage(horizontalPagerState.currentPage + 1)
    } else {
        onSkip()
    }
}
