/*
 * Holds the full generic type BaseResponse so Gson can deserialize into it.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class BaseResponseToken : TypeToken<BaseResponse>()
