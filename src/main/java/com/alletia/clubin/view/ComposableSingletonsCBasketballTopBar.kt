/*
 * Keeps an empty actions lambda and a sample top bar lambda as shared instances.
 */
package com.alletia.clubin.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.alletia.clubin.R

// Shared top bar content: empty actions row and a sample bar
object `ComposableSingletons$CBasketballTopBarKt` {
    /**
     * Has an empty body, so the row gets no action content.
     */
    internal var `lambda$1239052946`: @Composable RowScope.() -> Unit = {
    }
        private set

    /**
     * stringResource needs composition, which this lambda provides; the back click does nothing.
     */
    internal var `lambda$_1413475043`: @Composable () -> Unit = {
        CBasketballTopBar(
            stringResource(R.string.membership_my_season_tickets),
            onBackClick = { }
        )
    }
        private set
}
