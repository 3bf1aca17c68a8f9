package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Subclass captures BaseResponse as a runtime type for Gson deserialization.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>()
