package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Used to read an error body as the plain BaseResponse shape.
 */
internal class BaseResponseTypeToken: TypeToken<BaseResponse>()
