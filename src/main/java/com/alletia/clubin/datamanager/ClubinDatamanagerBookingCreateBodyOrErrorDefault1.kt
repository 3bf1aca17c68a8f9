/*
 * Gson TypeToken for ClubinResponse, which BookingCreateAction uses to parse the error body.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinDatamanagerBookingCreateBodyOrErrorDefault1 : TypeToken<ClubinResponse>()
