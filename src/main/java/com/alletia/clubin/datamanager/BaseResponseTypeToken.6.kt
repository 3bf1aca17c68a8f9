package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Parses an error body into the shared BaseResponse shape.
 */
internal class BaseResponseTypeToken : TypeToken<BaseResponse>()
