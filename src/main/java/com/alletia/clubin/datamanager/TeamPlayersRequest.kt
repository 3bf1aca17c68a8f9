/*
 * Requests a team's players, selecting the team only by its integer id.
 */
package com.alletia.clubin.datamanager

data class TeamPlayersRequest(
    val teamId: Int
) : ClubinRequest()
