/*
 * Gives Gson the FirstTeamActivitiesResponse type for parsing activity JSON.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamActivitiesTypeToken : TypeToken<FirstTeamActivitiesResponse>()
