/*
 * Holds three shared composables for the membership cards screen: a delete icon, an info icon and
 * the pull-to-refresh indicator. Both icons load drawable resources and pass a null content
 * description, so accessibility services treat them as decorative. The indicator forwards the
 * caller's refresh state and trigger distance unchanged.
 */
package com.alletia.clubin.activities.membership.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.alletia.clubin.R

/**
 * Each val is built once with the object and reused. Colours are read from MaterialTheme where
 * each lambda is composed, so the icons take the secondary colour and the indicator the primary
 * colour of the enclosing theme.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$MyMembershipCardsScreenKt` {
    // Delete icon tinted with the secondary colour
    val `lambda$-1338265013`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.eliminar_blanc),
            contentDescription = null,
            tint = MaterialTheme.colors.secondary,
        )
    }

    // Info icon tinted with the secondary colour
    val `lambda$455903106`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_info),
            contentDescription = null,
            tint = MaterialTheme.colors.secondary,
        )
    }

    // Scaling pull-to-refresh indicator drawn in the primary colour
    val `lambda$-136418395`: @Composable (state: SwipeRefreshState, dp: Dp) -> Unit =
        { refreshState, refreshTriggerDistance ->
            SwipeRefreshIndicator(
                state = refreshState,
                refreshTriggerDistance = refreshTriggerDistance,
                scale = true,
                contentColor = MaterialTheme.colors.primary,
            )
        }
}
