package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Type token that lets Gson deserialize an error body as a bare BaseResponse.
 */
class BaseResponseTypeToken : TypeToken<BaseResponse>()
