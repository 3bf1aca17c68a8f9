package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads the empty fallback of a booking delete as ClubinResponse.
 */
class ClubinDatamanagerBookingDeleteBodyOrErrorDefault2 : TypeToken<ClubinResponse>()
