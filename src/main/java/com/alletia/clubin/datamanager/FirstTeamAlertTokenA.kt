/*
 * Gson type token giving the FirstTeamAlertResponse type for parsing error bodies.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamAlertTokenA : TypeToken<FirstTeamAlertResponse>()
