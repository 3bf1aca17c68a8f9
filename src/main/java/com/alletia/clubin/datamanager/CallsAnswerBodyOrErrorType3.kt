/*
 * Subclassing TypeToken keeps BaseResponse available to Gson at runtime.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class CallsAnswerBodyOrErrorType3 : TypeToken<BaseResponse>()
