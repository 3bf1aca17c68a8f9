/*
 * A request that carries only a teamId integer.
 */
package com.alletia.clubin.datamanager

data class TeamInfoRequest(
    val teamId: Int
) : ClubinRequest()
