/*
 * Gson TypeToken subclass that captures BaseResponse as a deserialization type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class BaseResponseTypeToken : TypeToken<BaseResponse>()
