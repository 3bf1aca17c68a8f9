/*
 * Captures the BaseResponse generic type for Gson deserialization calls.
 */
package com.alletia.spdfviewer

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class ResponseTypeToken : TypeToken<BaseResponse>()
