/*
 * Holds an integer badge value and a list of ChatPlayer objects, returned as a ClubinResponse.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.ChatPlayer

data class ChatUserPlayersResponse(
    val badge: Int,
    val arrayPlayers: List<ChatPlayer>
) : ClubinResponse()
