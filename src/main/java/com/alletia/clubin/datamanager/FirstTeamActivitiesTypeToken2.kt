/*
 * Another token for FirstTeamActivitiesResponse, interchangeable with FirstTeamActivitiesTypeToken
 * for Gson.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamActivitiesTypeToken2 : TypeToken<FirstTeamActivitiesResponse>()
