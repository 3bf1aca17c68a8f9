/*
 * Request that names a booking match and a season ticket by integer ids.
 */
package com.alletia.clubin.datamanager

data class BookingCreateRequest(
    val idBookingMatch: Int,
    val idSeasonTicket : Int
): ClubinRequest()
