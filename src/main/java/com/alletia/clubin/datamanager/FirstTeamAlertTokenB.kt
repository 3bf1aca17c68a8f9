/*
 * Gson type token used to build an empty FirstTeamAlertResponse from "{}".
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamAlertTokenB : TypeToken<FirstTeamAlertResponse>()
