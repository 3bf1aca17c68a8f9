package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Gson reads BaseResponse from this subclass's generic superclass at runtime.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>(
)
