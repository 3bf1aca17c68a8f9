/*
 * Gson type token that reads JSON as a plain BaseResponse, the last parse the activities request
 * tries on an error body.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class FirstTeamActivitiesBaseToken : TypeToken<BaseResponse>()
