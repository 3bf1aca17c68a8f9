/*
 * Gson type token for BaseResponse, keeping its full type available at runtime.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class WeekMatchesResultsBodyType3 : TypeToken<BaseResponse>()
