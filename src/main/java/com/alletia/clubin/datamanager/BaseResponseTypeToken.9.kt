package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Lets Gson deserialize into BaseResponse by type token.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>()
