/*
 * Holds a nullable, read-only list of KidsMatch entries inside a ClubinResponse.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.KidsMatch

data class KidsZoneMatchListResponse(
    val arrayMatches: List<KidsMatch>?
) : ClubinResponse()
