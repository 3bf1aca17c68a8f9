/*
 * Suspending jump of the pager, without animation, to the page that initialPage holds when called.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

public suspend fun scrollToInitialPage(pagerState: PagerState, initialPage: State<Int>) {
    pagerState.scrollToPage(page = initialPage.value)
}
