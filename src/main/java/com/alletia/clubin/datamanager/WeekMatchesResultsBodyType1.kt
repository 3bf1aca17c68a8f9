/*
 * Gson type token for WeekMatchesResultsResponse, keeping its full type available at runtime.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class WeekMatchesResultsBodyType1 : TypeToken<WeekMatchesResultsResponse>()
