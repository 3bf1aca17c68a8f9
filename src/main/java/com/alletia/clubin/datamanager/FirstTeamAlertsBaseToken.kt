/*
 * Gson type token that reads JSON as a plain BaseResponse for alerts.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class FirstTeamAlertsBaseToken : TypeToken<BaseResponse>()
