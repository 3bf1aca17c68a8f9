/*
 * Unpacks a finished request result into the activities callback's three arguments: ok flag,
 * message and activity list.
 */
package com.alletia.clubin.datamanager

import com.alletia.tools.safeIsOk

class FirstTeamActivitiesDelivery(private val response: Any?,
                                  private val onReady: OnReadyFirstTeamActivities) : () -> Unit {

    override fun invoke() {
        val response = response as FirstTeamActivitiesResponse?
        val isOk = response.safeIsOk
        val message = response.safeMessage
        // A null response or a missing list gives the callback an empty list.
        val activities = response?.arrayActivities ?: listOf()
        onReady(isOk, message, activities)
    }
}
