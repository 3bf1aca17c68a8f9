/*
 * Animates a swipeable Int state to anchor 0 with a 250 ms tween, then reports index 0.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.animation.core.tween
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun animateToIndex0(swipeableState: SwipeableState<Int>, onSelectedIndexChange: (index: Int) -> Unit) {
    swipeableState.animateTo(
        0,
        tween(
            durationMillis = 250
        )
    )
    // Runs only after animateTo resumes, so the callback fires once the slide ends.
    onSelectedIndexChange.invoke(0)
}
