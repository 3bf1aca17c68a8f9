package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Subclassing keeps BaseResponse available to Gson through the captured type.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>()
