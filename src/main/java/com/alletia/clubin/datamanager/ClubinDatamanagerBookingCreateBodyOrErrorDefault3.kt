/*
 * Gson TypeToken for BaseResponse, which BookingCreateAction uses for its final error-body read.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class ClubinDatamanagerBookingCreateBodyOrErrorDefault3 : TypeToken<BaseResponse>()
