/*
 * Makes a blocking players request and passes its status, message, player list and badge count to
 * onReady, which is run through main.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.ChatPlayer
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.loadUserPlayers(
    onReady: (Boolean?, String?, List<ChatPlayer>, Int) -> Unit
) {
    try {
        val response = ClubinDatamanager.service.userPlayers().execute()
        response.getBodyOrError<ChatUserPlayersResponse>()
    } catch (e: Exception) {
        e.elog(javaClass.simpleName ?: "Unknown")
        // Any exception becomes null, so onReady still runs, with an empty player list and a badge
        // of 0.
        null
    }.let { r ->
        main {
            onReady(
                r.safeIsOk,
                r.safeMessage,
                r?.arrayPlayers ?: emptyList(),
                r?.badge ?: 0
            )
        }
    }
}
