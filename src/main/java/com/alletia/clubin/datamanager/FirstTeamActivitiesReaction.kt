/*
 * Wraps an untyped response and a callback as a no-argument function that reports status, message
 * and activities, empty when absent.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.FirstTeamActivity
import com.alletia.tools.safeIsOk

internal class FirstTeamActivitiesReaction(
    private val response: Any?,
    private val onReady: (isOk: Boolean, message: String, activities: List<FirstTeamActivity>) -> Unit
) : () -> Unit {

    override fun invoke() = invokeResult()

    fun invokeResult() {
        // The response must be null or a FirstTeamActivitiesResponse, otherwise this cast throws.
        val safeResponse = response as FirstTeamActivitiesResponse?
        onReady(
            safeResponse.safeIsOk, safeResponse.safeMessage, safeResponse?.arrayActivities.orEmpty()
        )
    }
}
