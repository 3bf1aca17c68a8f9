/*
 * Fetches the team list with a blocking call, saves its teams to the local database when the
 * response is ok, then reports the outcome through defaultHandle.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.teamList(onReady: (success: Boolean, error: String?) -> Unit) {
    var result = try {
        ClubinDatamanager.service.teamsList().execute().getBodyOrError<TeamsListResponse>()
    } catch (e: Exception) {
        // Any exception is logged and becomes a null result, which skips the insert but still
        // reaches defaultHandle.
        elog(e)
        null
    }

    if (result != null && result.safeIsOk)
        ClubinDatabase.db.baseTeamDao().insert(result.arrayTeams)

    // defaultHandle lives in the companion, so it needs it as receiver
    with(ClubinDatamanager) {
        result.defaultHandle(onReady)
    }
}
