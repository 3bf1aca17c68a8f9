/*
 * Gives Gson a fixed type token for deserializing CalendarResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class CalendarResponseTypeToken1 : TypeToken<CalendarResponse>()
