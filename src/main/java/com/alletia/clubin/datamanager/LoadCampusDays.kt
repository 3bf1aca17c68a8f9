/*
 * Requests the campus days, replaces the stored days only when the result is ok, then passes the
 * ok flag and message to onReady through scope.main.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

fun loadCampusDays(scope: CoroutineScope, onReady: (isOk: Boolean, errorMessage: String?) -> Unit) {
    val response = try {
        ClubinDatamanager.service.campusDays().execute().getBodyOrError<DaysResponse>()
    } catch (e: Exception) {
        e.elog(scope.javaClass.simpleName ?: "Unknown")
        // Any exception is logged and turned into a null response, so onReady is still called.
        null
    }
    // The stored days are only replaced when the request succeeded
    if (response.safeIsOk) response?.arrayDays?.let { ClubinDatabase.db.dayDao().replaceAllWith(it) }
    scope.main {
        onReady(response.safeIsOk, response.safeMessage)
    }
}
