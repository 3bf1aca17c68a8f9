/*
 * Carries only the integer id of the season ticket to unlink.
 */
package com.alletia.clubin.datamanager

data class UnlinkSeasonTicketRequest(
    val seasonTicketId: Int
) : ClubinRequest()
