/*
 * Supplies one shared composable that draws the pull-to-refresh indicator for the kids zone
 * reservation screen. It passes the caller's refresh state and trigger distance straight to
 * SwipeRefreshIndicator.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * The colour is read from MaterialTheme where the lambda is composed, so it follows the theme
 * around the call site. Setting scale to true makes the indicator scale in and out as it is
 * pulled.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$KidsZoneReservationScreenKt` {
    // Scaling pull-to-refresh indicator drawn in the primary colour
    val `lambda$1106241452`: @Composable (state: SwipeRefreshState, dp: Dp) -> Unit =
        { refreshState, refreshTriggerDistance ->
            SwipeRefreshIndicator(
                state = refreshState,
                refreshTriggerDistance = refreshTriggerDistance,
                scale = true,
                contentColor = MaterialTheme.colors.primary,
            )
        }
}
