package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Captures BaseResponse as a reified type for Gson deserialization.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>()
