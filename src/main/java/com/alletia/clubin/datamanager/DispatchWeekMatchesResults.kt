/*
 * Passes a possibly null results response to the callback as status, message and matches; a null
 * response or match array yields an empty list.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.WeekMatchResult
import com.alletia.tools.safeIsOk

internal fun dispatchWeekMatchesResults(
    callback: (Boolean, String, List<List<WeekMatchResult>>) -> Unit,
    response: WeekMatchesResultsResponse?
) {
    val ok = response.safeIsOk
    val message = response.safeMessage
    // Results are shown ordered, in groups of five
    val arrayMatchResult = response?.arrayMatches?.sortedBy { matchResult ->
        matchResult.order
    }?.chunked(5) ?: listOf()
    // For example, twelve matches reach the callback as groups of 5, 5 and 2.
    callback(ok, message, arrayMatchResult)
}
