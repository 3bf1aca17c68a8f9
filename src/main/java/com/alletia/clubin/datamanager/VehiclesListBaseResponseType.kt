/*
 * Subclassing TypeToken exposes BaseResponse as a runtime Type for the vehicle list reply.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class VehiclesListBaseResponseType : TypeToken<BaseResponse>()
