/*
 * Gson type token for parsing JSON into MemberSeasonTicketsResponse at runtime.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinDatamanagerBookingSeasonTicketsBodyOrErrorDefault1 : TypeToken<MemberSeasonTicketsResponse>()
