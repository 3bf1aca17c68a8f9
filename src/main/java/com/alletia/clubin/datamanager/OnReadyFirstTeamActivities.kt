/*
 * Callback types that deliver a success flag, a message, and the loaded first team activities or
 * alerts.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Alert
import com.alletia.clubin.model.FirstTeamActivity

typealias OnReadyFirstTeamActivities = (isOk: Boolean, message: String, activities: List<FirstTeamActivity>) -> Unit

typealias OnReadyFirstTeamAlerts = (isOk: Boolean, message: String, alerts: List<Alert>) -> Unit
