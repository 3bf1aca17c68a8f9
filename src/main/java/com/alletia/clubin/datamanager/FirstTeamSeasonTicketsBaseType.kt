/*
 * Captures the BaseResponse type so Gson can parse JSON into it.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class FirstTeamSeasonTicketsBaseType: TypeToken<BaseResponse>()
