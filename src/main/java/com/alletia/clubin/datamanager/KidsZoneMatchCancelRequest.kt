/*
 * Sends the match id and affiliate id as a ClubinRequest, with data-class equality over both
 * values.
 */
package com.alletia.clubin.datamanager

data class KidsZoneMatchCancelRequest(
    val matchId: Int,
    val affiliateId: Int
) : ClubinRequest()
