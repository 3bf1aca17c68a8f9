package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads a booking delete error body as ClubinResponse.
 */
class ClubinDatamanagerBookingDeleteBodyOrErrorDefault1 : TypeToken<ClubinResponse>()
