/*
 * Hands a callback the ok flag, message and non-null matches sorted by strDate, or an empty list
 * if none.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.seasonTicketMatches.SeasonTicketMatch
import com.alletia.tools.safeIsOk

internal fun deliverSeasonTicketMatches(
    callback: (Boolean, String, List<SeasonTicketMatch>) -> Unit,
    data: SeasonTicketMatchesResponse?
) {
    callback.invoke(
        data.safeIsOk,
        data.safeMessage,
        data?.arrayMatches?.filterNotNull()?.sortedBy { it.strDate } ?: emptyList()
    )
}
