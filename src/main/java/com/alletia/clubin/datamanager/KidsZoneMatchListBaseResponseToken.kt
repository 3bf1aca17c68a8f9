/*
 * Wraps BaseResponse in a TypeToken subclass for Gson to deserialize against.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class KidsZoneMatchListBaseResponseToken : TypeToken<BaseResponse>()
