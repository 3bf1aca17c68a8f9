/*
 * Returns the teams as a non-null list of BaseTeam, which may be empty.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.BaseTeam

data class TeamsListResponse(
    val arrayTeams: List<BaseTeam>
) : ClubinResponse()
