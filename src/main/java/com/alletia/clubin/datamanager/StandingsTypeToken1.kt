/*
 * Gson TypeToken subclass that captures StandingsResponse as a deserialization type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class StandingsTypeToken1 : TypeToken<StandingsResponse>()
