package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Lets Gson parse an error body as a plain BaseResponse.
 */
internal class FirstTeamMenusBaseType: TypeToken<BaseResponse>()
