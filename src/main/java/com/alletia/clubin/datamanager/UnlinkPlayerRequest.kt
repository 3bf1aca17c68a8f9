/*
 * Carries only the integer id of the player to unlink.
 */
package com.alletia.clubin.datamanager

data class UnlinkPlayerRequest(
    val playerId: Int
) : ClubinRequest()
