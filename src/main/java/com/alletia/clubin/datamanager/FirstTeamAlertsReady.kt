/*
 * Unpacks a possibly null alert response into the ok flag, the message and the alerts, defaulting
 * to an empty list.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Alert
import com.alletia.tools.safeIsOk

fun NotifyFirstTeamAlerts(
        response: FirstTeamAlertResponse?,
        onReady: (Boolean, String, List<Alert>) -> Unit,
) {
    val ok = response.safeIsOk
    val message = response.safeMessage
    val alerts = response?.arrayAlerts ?: emptyList()
    onReady(ok, message, alerts)
}
