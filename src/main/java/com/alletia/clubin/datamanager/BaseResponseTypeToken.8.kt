package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Used to parse error bodies as a plain BaseResponse when nothing more specific was parsed.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>()
