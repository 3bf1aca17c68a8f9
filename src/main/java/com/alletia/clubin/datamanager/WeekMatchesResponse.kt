/*
 * Groups a competition name, week number and WeekMatch list, each nullable, in one ClubinResponse.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.WeekMatch

data class WeekMatchesResponse(
    val strCompetition: String?,
    val week: Int?,
    val arrayMatches: List<WeekMatch>?
): ClubinResponse()
