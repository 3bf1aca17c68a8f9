/*
 * A request that identifies a team by its integer id.
 */
package com.alletia.clubin.datamanager

data class TeamChatPlayersRequest(
        val teamId: Int
) : ClubinRequest()
