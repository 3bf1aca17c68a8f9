/*
 * Gives Gson the plain BaseResponse type for parsing error bodies.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class FirstTeamActivitiesErrorTypeToken : TypeToken<BaseResponse>()
