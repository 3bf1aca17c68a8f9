/*
 * Gson TypeToken for ClubinResponse, which BookingCreateAction uses to parse the "{}" fallback.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinDatamanagerBookingCreateBodyOrErrorDefault2 : TypeToken<ClubinResponse>()
