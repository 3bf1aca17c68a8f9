/*
 * Carries a season ticket id and a match id as a ClubinRequest.
 */
package com.alletia.clubin.datamanager

data class MemberSeasonTicketReleaseMatchRequest(
    val seasonTicketId: Int,
    val matchId: Int,
) : ClubinRequest()
