/*
 * A second Gson type token for WeekMatchesResultsResponse, separate from the first.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class WeekMatchesResultsBodyType2 : TypeToken<WeekMatchesResultsResponse>()
