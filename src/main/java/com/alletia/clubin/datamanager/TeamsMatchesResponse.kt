/*
 * The competition list and the calendar subscribe URL are both nullable, so either may be absent.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.TeamCompetition

data class TeamsMatchesResponse(
    val arrayCompetitions: List<TeamCompetition>?,
    val urlCalendarSubscribe: String?
) : ClubinResponse()
