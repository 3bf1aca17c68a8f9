/*
 * Fetches the week's match results with a blocking call, logs and swallows any exception, then
 * reports the outcome to the callback on the main dispatcher.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.WeekMatchResult
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getBodyOrError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadWeekMatchesResults(callback: (success: Boolean, message: String, arrayResults: List<List<WeekMatchResult>>) -> Unit) {
	val weekMatchesResultsResponse = try {
		ClubinDatamanager.service.weekMatchesResults().execute().getBodyOrError<WeekMatchesResultsResponse>()
	} catch (e: Exception) {
		e.elog(this.javaClass.simpleName ?: "Unknown")
		null
	}

	withContext(Dispatchers.Main) {
		// A null response gives false, an empty message and an empty list; otherwise arrayMatches
		// becomes the only element of the outer list.
		callback.invoke((weekMatchesResultsResponse?.arrayMatches?.isNotEmpty() == true),
				weekMatchesResultsResponse?.message ?: "",
				listOfNotNull(weekMatchesResultsResponse?.arrayMatches))
	}
}
