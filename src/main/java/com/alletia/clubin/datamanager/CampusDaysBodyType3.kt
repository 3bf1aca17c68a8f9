/*
 * Captures BaseResponse as a Gson TypeToken for reflective JSON parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class CampusDaysBodyType3: TypeToken<BaseResponse>()
