/*
 * Subclassing Gson's TypeToken keeps BaseResponse as a runtime type argument.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class BaseResponseTypeToken1 : TypeToken<BaseResponse>()
