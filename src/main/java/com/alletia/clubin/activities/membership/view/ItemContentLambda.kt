/*
 * Renders the list entry at a given index as a season-ticket match row, binding the release and
 * recover callbacks to that same match.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch

class ItemContentLambda(
    private val items: List<Any?>,
    private val onReleaseSeatClick: (SeasonTicketMatch) -> Unit,
    private val onRecoverSeatClick: (SeasonTicketMatch) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every item must be a SeasonTicketMatch; any other value, including null, throws a
        // ClassCastException.
        val match = items[index] as SeasonTicketMatch

        SeasonTicketReleaseMatchItem(
            match = match,
            onReleaseSeatClick = { onReleaseSeatClick(match) },
            onRecoverSeatClick = { onRecoverSeatClick(match) }
        )
    }
}
