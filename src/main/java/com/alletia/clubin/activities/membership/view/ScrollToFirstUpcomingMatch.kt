/*
 * Animates a lazy list to the first match, in list order, whose start time is later than now, and
 * leaves the position unchanged when none qualifies.
 */
package com.alletia.clubin.activities.membership.view

import androidx.compose.foundation.lazy.LazyListState
import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.skotlinextensions.toDate
import java.util.Date

suspend fun scrollToFirstUpcomingMatch(matchList: List<SeasonTicketMatch>, lazyState: LazyListState) {
    if (matchList.isNotEmpty()) {
        val firstUpcomingIndex = matchList.indexOfFirst { match ->
            val matchDate = match.strDate?.toDate("yyyy-MM-dd HH:mm")
            // A null date or a null parse result counts as not upcoming.
            matchDate?.after(Date()) == true
        }
        if (firstUpcomingIndex >= 0) {
            lazyState.animateScrollToItem(firstUpcomingIndex)
        }
    }
}
