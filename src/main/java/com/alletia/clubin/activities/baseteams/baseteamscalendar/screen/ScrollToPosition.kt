/*
 * Animates the list to the item at the given index and suspends until the scroll ends, so it must
 * be called from a coroutine.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToPosition(
    state: LazyListState,
    position: Int
) {
    state.animateScrollToItem(position)
}
