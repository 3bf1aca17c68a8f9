/*
 * Returns one team together with its list of players as a ClubinResponse.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.BaseTeam
import com.alletia.clubin.model.BaseTeamPlayer

data class TeamPlayersResponse(
    val team: BaseTeam,
    val arrayPlayers: List<BaseTeamPlayer>
) : ClubinResponse()
