/*
 * Carries a nullable list of Alert objects inside a ClubinResponse; both the field and the list
 * reference can be reassigned.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Alert

data class FirstTeamAlertResponse(
    var arrayAlerts: List<Alert>?
) : ClubinResponse()
