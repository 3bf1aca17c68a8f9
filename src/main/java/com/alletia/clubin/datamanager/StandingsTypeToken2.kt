/*
 * Gson TypeToken subclass capturing StandingsResponse, the same type as StandingsTypeToken1.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class StandingsTypeToken2 : TypeToken<StandingsResponse>()
