/*
 * Gson type token that reads an alerts body as a FirstTeamAlertResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamAlertsResponseToken : TypeToken<FirstTeamAlertResponse>()
