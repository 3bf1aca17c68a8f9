/*
 * Holds a nullable list of SeasonTicket objects inside a ClubinResponse; the var property lets the
 * list be replaced after construction.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.SeasonTicket

data class FirstTeamSeasonTicketsResponse(
    var arraySeasonTickets: List<SeasonTicket>?
) : ClubinResponse()
