package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Captures BaseResponse for Gson when parsing a login error body.
 */
class LoginBaseResponseToken : TypeToken<BaseResponse>()
