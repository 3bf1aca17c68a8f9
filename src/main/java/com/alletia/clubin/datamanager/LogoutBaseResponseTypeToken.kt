package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Reads a logout error body as a plain BaseResponse.
 */
class LogoutBaseResponseTypeToken : TypeToken<BaseResponse>()
