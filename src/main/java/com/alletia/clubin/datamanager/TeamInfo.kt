/*
 * Fetches a team's info with a blocking request, saves only OK responses through the base team
 * DAO, then passes the status, message and chat availability to onReady inside main.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.teamInfo(
    baseTeamId: Int,
    onReady: (success: Boolean, message: String, isChatAvailable: Boolean) -> Unit
) {
    // Any failure is logged and becomes a null body, so onReady still runs.
    val responseBody = try {
        ClubinDatamanager.service.teamInfo(
            request = TeamInfoRequest(
                teamId = baseTeamId
            )
        ).execute().getBodyOrError<TeamInfoResponse>()
    } catch (e: Exception) {
        e.elog(javaClass.simpleName ?: "Unknown")
        null
    }
    // Only successful responses are stored locally
    if (responseBody != null && responseBody.safeIsOk) {
        ClubinDatabase.db.baseTeamDao().save(
            teamInfoResponse = responseBody
        )
    }
    main {
        // The chat flag is false when the body is null.
        onReady(
            responseBody.safeIsOk,
            responseBody.safeMessage,
            responseBody?.isChatAvailable == true
        )
    }
}
