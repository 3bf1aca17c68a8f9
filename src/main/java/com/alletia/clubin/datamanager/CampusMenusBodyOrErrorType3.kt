/*
 * Captures BaseResponse as a full generic type so Gson can deserialize it.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class CampusMenusBodyOrErrorType3 : TypeToken<BaseResponse>()
