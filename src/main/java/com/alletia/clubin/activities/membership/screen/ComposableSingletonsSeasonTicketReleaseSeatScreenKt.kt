/*
 * Supplies one shared composable that draws the pull-to-refresh indicator for the season ticket
 * release seat screen. It forwards the caller's refresh state and trigger distance to
 * SwipeRefreshIndicator unchanged.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * The colour comes from MaterialTheme at the point of composition, so it tracks the surrounding
 * theme. Setting scale to true makes the indicator scale in and out while being pulled.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$SeasonTicketReleaseSeatScreenKt` {
    // Scaling pull-to-refresh indicator drawn in the primary colour
    val `lambda$39390110`: @Composable (state: SwipeRefreshState, dp: Dp) -> Unit =
        { refreshState, refreshTriggerDistance ->
            SwipeRefreshIndicator(
                state = refreshState,
                refreshTriggerDistance = refreshTriggerDistance,
                scale = true,
                contentColor = MaterialTheme.colors.primary,
            )
        }
}
