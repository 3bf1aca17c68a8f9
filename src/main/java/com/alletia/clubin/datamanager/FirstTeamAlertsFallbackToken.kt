/*
 * Gson type token that reads JSON as a FirstTeamAlertResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamAlertsFallbackToken : TypeToken<FirstTeamAlertResponse>()
