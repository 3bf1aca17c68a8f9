/*
 * Gson type token for parsing bodies as BaseResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class RegisterBodyType3 : TypeToken<BaseResponse>()
