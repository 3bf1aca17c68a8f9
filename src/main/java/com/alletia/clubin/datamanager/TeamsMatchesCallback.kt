/*
 * Wraps a TeamsMatchesResponse in a suspend CoroutineScope lambda that, when run, passes its
 * safeIsOk, safeMessage, competitions (empty for a null response) and calendar-subscribe URL to
 * the callback.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.TeamCompetition
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

internal fun teamsMatchesCallback(
    callback: (Boolean, String, List<TeamCompetition>, String?) -> Unit,
    response: TeamsMatchesResponse?
): suspend CoroutineScope.() -> Unit =
    {
        callback(
            response.safeIsOk, response.safeMessage,
            response?.arrayCompetitions ?: emptyList(),
            response?.urlCalendarSubscribe
        )
    }
