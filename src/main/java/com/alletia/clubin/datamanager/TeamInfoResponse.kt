/*
 * Holds a team together with its alert and sponsor lists and a flag saying whether chat is
 * available.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.BaseTeam
import com.alletia.clubin.model.BaseTeamSponsor

data class TeamInfoResponse(
    val team: BaseTeam,
    val arrayAlerts: List<Alert>,
    val arraySponsors: List<BaseTeamSponsor>,
    val isChatAvailable: Boolean
) : ClubinResponse()
