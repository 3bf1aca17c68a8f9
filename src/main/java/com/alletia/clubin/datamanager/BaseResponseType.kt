/*
 * Gson type token that captures BaseResponse as a target type for deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class BaseResponseType : TypeToken<BaseResponse>()
