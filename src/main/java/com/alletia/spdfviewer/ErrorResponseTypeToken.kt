/*
 * Gson type token for BaseResponse, used to parse error responses.
 */
package com.alletia.spdfviewer

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class ErrorResponseTypeToken : TypeToken<BaseResponse>()
