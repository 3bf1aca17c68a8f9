/*
 * A request carrying a season ticket id and a game id.
 */
package com.alletia.clubin.datamanager

data class MemberSeasonTicketReleaseRecoverMatchRequest(val seasonTicketId: Int, val gameId: Int) : ClubinRequest()
