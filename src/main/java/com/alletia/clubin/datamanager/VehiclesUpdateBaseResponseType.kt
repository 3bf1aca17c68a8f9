/*
 * Captures BaseResponse through TypeToken so Gson can parse the vehicle update reply.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class VehiclesUpdateBaseResponseType : TypeToken<BaseResponse>()
