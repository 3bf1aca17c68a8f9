/*
 * Supplies two preview composables that load sample data from a bundled JSON asset through the
 * current context and render it in the app theme. Each falls back to an empty list when the parsed
 * response or its list is null. It then hands that list to a pager inside a Column.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alletia.clubin.datamanager.AffiliatesResponse
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.skotlinextensions.getJsonFromAssets

/**
 * A null result from the asset read still yields an empty affiliate list, so the pager renders
 * with no cards.
 */
internal val affiliateCardPagersPreview: @Composable () -> Unit = {
    val affiliatesResponse =
        LocalContext.current?.getJsonFromAssets(
            "affiliates_response.json",
            AffiliatesResponse::class.java
        )
    val listAffiliates = affiliatesResponse?.arrayAffiliates ?: listOf()
    CBasketballTheme {
        Column {
            // The plain modifier and the empty lambdas make every tap a no-op in the preview.
            AffiliateCardPager(listAffiliates, Modifier, {}, {})
        }
    }
}

/**
 * Reads the same asset file again but takes its season ticket list instead.
 */
internal val seasonTicketCardPagersPreview: @Composable () -> Unit = {
    val affiliatesResponse =
        LocalContext.current?.getJsonFromAssets(
            "affiliates_response.json",
            AffiliatesResponse::class.java
        )
    val listSeasonTickets = affiliatesResponse?.arraySeasonTickets ?: listOf()
    CBasketballTheme {
        Column {
            // All six click callbacks are required and do nothing in the preview.
            SeasonTicketCardPager(
                seasonTicketList = listSeasonTickets,
                onQrClick = {},
                onAddClick = {},
                onUnlinkClick = {},
                onReleaseSeatClick = {},
                onTransferSeatClick = {},
                onSeasonTicketSelected = {}
            )
        }
    }
}
