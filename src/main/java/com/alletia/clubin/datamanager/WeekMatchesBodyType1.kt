/*
 * Captures WeekMatchesResponse via the TypeToken superclass for Gson deserialization of the body.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class WeekMatchesBodyType1 : TypeToken<WeekMatchesResponse>()
