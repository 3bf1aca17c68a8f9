package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Carries the nullable BaseResponse type for Gson parsing.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse?>()
