/*
 * Wraps a nullable list of WeekMatchResult items in a ClubinResponse data class.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.WeekMatchResult

data class WeekMatchesResultsResponse(val arrayMatches: List<WeekMatchResult>?): ClubinResponse()
