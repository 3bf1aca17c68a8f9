/*
 * Gson type token the activities request uses to build a response from "{}".
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamActivitiesFallbackToken : TypeToken<FirstTeamActivitiesResponse>()
