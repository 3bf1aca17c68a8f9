/*
 * Gson TypeToken subclass that records BaseResponse, so Gson can read the type from the subclass.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class UserProfileTypeToken3 : TypeToken<BaseResponse>() {}
