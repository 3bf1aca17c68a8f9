/*
 * Request that identifies one booking member record by its integer id alone.
 */
package com.alletia.clubin.datamanager

data class BookingDeleteRequest(
    val idBookingMember: Int
): ClubinRequest()
