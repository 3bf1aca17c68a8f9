/*
 * Second Gson type token, likewise for parsing MemberSeasonTicketsResponse JSON.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinDatamanagerBookingSeasonTicketsBodyOrErrorDefault2 : TypeToken<MemberSeasonTicketsResponse>()
