package com.alletia.scomposecomponents.components

import androidx.compose.foundation.pager.PagerState

/**
 * Skips to the previous page in the given [PagerState].
 *
 * If there is no available page, it will trigger the [onSkip] callback.
 */
internal suspend fun skipToPreviousPage(
    horizontalPagerState: PagerState,
    onSkip: () -> Unit,
) {
    // On the first page there is nothing to scroll back to, so the press is handed to onSkip
    // instead.
    if (horizontalPagerState.currentPage > 0) {
        horizontalPagerState.animateScrollToPage(horizontalPagerState.currentPage - 1)
    } else {
        // Returns at once, without waiting for any animation.
        onSkip()
    }
}
