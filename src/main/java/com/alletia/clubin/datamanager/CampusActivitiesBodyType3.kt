package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Reads a campus activities error body as a plain BaseResponse.
 */
class CampusActivitiesBodyType3 : TypeToken<BaseResponse>()
