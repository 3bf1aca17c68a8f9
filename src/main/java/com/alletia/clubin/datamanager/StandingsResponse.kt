/*
 * A response that carries a list of Team entries under arrayTeams.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Team

data class StandingsResponse(
        val arrayTeams: List<Team>
) : ClubinResponse()
