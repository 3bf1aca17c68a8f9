/*
 * Unpacks a possibly null response into onReady's arguments, giving an empty ticket list when the
 * response or its array is null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.SeasonTicket
import com.alletia.tools.getSafeIsOk

internal fun firstTeamSeasonTicketsReady(
    result: FirstTeamSeasonTicketsResponse?,
    onReady: (success: Boolean, message: String?, value: List<SeasonTicket>) -> Unit
) = onReady(result.getSafeIsOk(), result.getSafeMessage(), result?.arraySeasonTickets ?: emptyList())
