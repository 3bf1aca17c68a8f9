/*
 * Sends a single affiliate id as a ClubinRequest.
 */
package com.alletia.clubin.datamanager

data class KidsZoneMatchListRequest(
    val affiliateId: Int
) : ClubinRequest()
