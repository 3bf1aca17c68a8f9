package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

// Define Gson TypeToken for the third attempt (BaseResponse)
class LogoutBodyOrErrorTypeToken3 : TypeToken<BaseResponse>()
