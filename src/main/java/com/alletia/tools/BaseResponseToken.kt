/*
 * Gson type token that deserializes JSON into BaseResponse, used by executeCall.
 */
package com.alletia.tools

import com.google.gson.reflect.TypeToken

class BaseResponseToken : TypeToken<BaseResponse>()
