/*
 * Captures BaseResponse as a Gson TypeToken subclass for deserializing news.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class CampusNewsBodyType3 : TypeToken<BaseResponse>()
