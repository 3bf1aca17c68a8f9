package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Reads a booking delete error body as a plain BaseResponse.
 */
class ClubinDatamanagerBookingDeleteBodyOrErrorDefault3 : TypeToken<BaseResponse>()
