/*
 * Unpacks a request result into the alerts callback's arguments: ok flag, message and alert list.
 */
package com.alletia.clubin.datamanager

import com.alletia.tools.safeIsOk

class FirstTeamAlertsDelivery(private val response: Any?,
                              private val onOk: OnReadyFirstTeamAlerts) : () -> Unit {

    override fun invoke() {
        val response = response as FirstTeamAlertResponse?
        val isOk = response.safeIsOk
        val message = response.safeMessage
        // A null response or a missing list becomes an empty list for the callback.
        val alerts = response?.arrayAlerts ?: listOf()
        onOk(isOk, message, alerts)
    }
}
