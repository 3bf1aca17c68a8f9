package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Captures BaseResponse as a Gson type for error-body parsing.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>()
