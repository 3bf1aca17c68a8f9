/*
 * Subclassing Gson's TypeToken makes BaseResponse available to Gson as a runtime Type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class UserProfileBaseResponseType : TypeToken<BaseResponse>()
