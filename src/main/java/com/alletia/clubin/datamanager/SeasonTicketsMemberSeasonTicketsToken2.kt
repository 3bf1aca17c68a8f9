/*
 * Gson type token capturing MemberSeasonTicketsResponse as a reflective deserialization Type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class SeasonTicketsMemberSeasonTicketsToken2 : TypeToken<MemberSeasonTicketsResponse>()
