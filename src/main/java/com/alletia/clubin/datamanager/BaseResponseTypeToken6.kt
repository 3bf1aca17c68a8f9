/*
 * Gives Gson a fixed type token for deserializing BaseResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class BaseResponseTypeToken6 : TypeToken<BaseResponse>()
