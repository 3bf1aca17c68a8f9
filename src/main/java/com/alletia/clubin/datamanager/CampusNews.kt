/*
 * Fetches campus news with a blocking call, replaces the stored news only when the response
 * succeeds, then reports the result through onReady.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.main
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.campusNews(onReady: (ok: Boolean, message: String) -> Unit) {
    // Any exception from the call or from reading the body becomes null.
    val response: ClubinNewsResponse? = try {
        ClubinDatamanager.service.campusNews().execute().getBodyOrError<ClubinNewsResponse>()
    } catch (e: Exception) {
        e.elog(this.javaClass.simpleName ?: "Unknown")
        null
    }

    // The stored news are only replaced after a successful response
    if (response.safeIsOk && response?.arrayNews != null) {
        ClubinDatabase.db.campusNewsDao().replaceAllWith(response.arrayNews)
    }

    main {
        // Runs on failure too, so onReady always gets called, with values read from a possibly
        // null response.
        onReady(response.safeIsOk, response.safeMessage)
    }
}
