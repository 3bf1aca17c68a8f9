/*
 * Gson type token whose type lets error bodies parse as BaseResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class FirstTeamAlertBaseToken : TypeToken<BaseResponse>()
