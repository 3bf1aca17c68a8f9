/*
 * Requests a team's matches, selecting the team by its integer id.
 */
package com.alletia.clubin.datamanager

data class TeamsMatchesRequest(
    val teamId: Int
) : ClubinRequest()
