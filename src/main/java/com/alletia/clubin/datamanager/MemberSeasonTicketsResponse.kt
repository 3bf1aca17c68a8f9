/*
 * A response listing season tickets, with an empty list by default when no list is passed.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.SeasonTicket

data class MemberSeasonTicketsResponse(val arraySeasonTickets: List<SeasonTicket> = emptyList()) : ClubinResponse()
