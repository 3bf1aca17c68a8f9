/*
 * Wraps a raw season tickets result as a no-argument function that reports it through onReady when
 * invoked.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.SeasonTicket
import com.alletia.tools.safeIsOk

internal class FirstTeamSeasonTicketsCallback(
        private val rawResponse: Any?,
        private val onReady: (Boolean, String, List<SeasonTicket>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A non-null value of any other type fails this cast with ClassCastException.
        val response = rawResponse as FirstTeamSeasonTicketsResponse?

        onReady.invoke(
                response.safeIsOk,
                response.safeMessage,
                response?.arraySeasonTickets ?: listOf()
        )
    }
}
