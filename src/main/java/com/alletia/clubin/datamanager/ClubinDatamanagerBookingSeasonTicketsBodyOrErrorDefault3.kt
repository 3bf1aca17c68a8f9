/*
 * Gson type token for parsing JSON as a plain BaseResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class ClubinDatamanagerBookingSeasonTicketsBodyOrErrorDefault3 : TypeToken<BaseResponse>()
