/*
 * Sends the match id, affiliate id and integer amount as a ClubinRequest; as a data class, its
 * equality compares these three values.
 */
package com.alletia.clubin.datamanager

data class KidsZoneMatchBookingRequest(
    val matchId: Int,
    val affiliateId: Int,
    val amount: Int
) : ClubinRequest()
