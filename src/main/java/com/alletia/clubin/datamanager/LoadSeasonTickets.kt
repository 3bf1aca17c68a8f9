package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

/**
 * Get SeasonTickets from Server
 *
 * @param id
 * @param code
 * @param onReady Triggered on ready. Returns a flag indicating success, and a message if there was any error
 */
internal suspend fun CoroutineScope.loadSeasonTickets(
    id: String,
    code: String,
    onReady: (Boolean, String) -> Unit
) {
    // Any exception from building or executing the call is logged and turns into a null response,
    // so onReady is still reached through defaultHandle.
    val response = try {
        ClubinDatamanager.service
            .seasonTickets(MemberSeasonTicketsRequest(id, code))
            .execute()
            .getBodyOrError<MemberSeasonTicketsResponse>()
    } catch (e: Exception) {
        e.elog(javaClass.simpleName ?: "Unknown")
        null
    }
    val toReturn = response.safeIsOk
    if (toReturn){
        // The user is reassigned after apply so the ClubinPreferences setter runs and stores the
        // changed season tickets.
        ClubinPreferences.user = ClubinPreferences.user.apply {
            // A null list from the server becomes an empty list.
            arraySeasonTickets = response?.arraySeasonTickets ?: listOf()
        }
    }
    ClubinDatamanager.defaultHandle(response, onReady)
}
