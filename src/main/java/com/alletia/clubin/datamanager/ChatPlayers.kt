/*
 * Fetches the chat players of one team by running a blocking service call on an IO coroutine, then
 * hands the outcome to onReady on the main thread. The callback is invoked whether the request
 * succeeded or threw, so callers get one answer in every case.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.ChatPlayer
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.io
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk

import kotlinx.coroutines.CoroutineScope

fun chatPlayers(
    scope: CoroutineScope,
    baseTeamId: Int,
    onReady: (
        ok: Boolean?,
        message: String,
        arrayContacts: List<ChatPlayer>,
        badge: Int
    ) -> Unit
) = scope.io {

    // Stays null if execute or getBodyOrError throws, which makes the fallbacks below apply.
    var rsp: ChatUserPlayersResponse? = null
    try {
        rsp = ClubinDatamanager.service.chatPlayers(
            request = TeamChatPlayersRequest(
                teamId = baseTeamId
            )
        ).execute().getBodyOrError()
    } catch (e: Exception) {
        elog(e, this.javaClass.simpleName ?: "Unknown" )
    }

    main {
        // With a null response the list becomes empty and the badge 0; ok and message come from
        // the safe accessors.
        onReady(
            rsp.safeIsOk,
            rsp.safeMessage,
            rsp?.arrayPlayers ?: listOf(),
            rsp?.badge ?: 0
        )
    }
}
