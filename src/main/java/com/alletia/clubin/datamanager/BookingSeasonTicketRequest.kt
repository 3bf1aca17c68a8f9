/*
 * Request carrying only idBookingMatch, an integer, on top of ClubinRequest.
 */
package com.alletia.clubin.datamanager

data class BookingSeasonTicketRequest(
    val idBookingMatch : Int
) : ClubinRequest()
