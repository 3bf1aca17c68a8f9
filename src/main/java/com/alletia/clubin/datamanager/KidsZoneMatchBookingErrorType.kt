/*
 * Gson type token for reading an error body as BaseResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class KidsZoneMatchBookingErrorType : TypeToken<BaseResponse>()
