/*
 * Fetches week matches with a blocking call and caches them in preferences and the database only
 * on an ok response, then always reports through defaultHandle.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.fetchWeekMatches(
    onReady: (Boolean, String) -> Unit
) {
    var response: WeekMatchesResponse? = null
    try {
        response = ClubinDatamanager.service.weekMatches().execute().getBodyOrError<WeekMatchesResponse>()
    } catch (e: Exception) {
        e.elog(this.javaClass.simpleName ?: "Unknown")
    }

    if (response != null && response.safeIsOk) {
        ClubinPreferences.weekMatchCompetition = response.strCompetition ?: ""
        // Absent fields fall back to an empty competition and week 1.
        ClubinPreferences.weekMatchWeek = response.week ?: 1

        ClubinDatabase.db.weekMatchDao().replaceAllWith(response.arrayMatches ?: emptyList())
    }

    ClubinDatamanager.defaultHandle(response, onReady)
}
