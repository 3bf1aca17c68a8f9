/*
 * Sends a single integer season ticket id as a ClubinRequest.
 */
package com.alletia.clubin.datamanager

data class MemberSeasonTicketMatchesRequest(val seasonTicketId: Int) : ClubinRequest()
