package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type ClubinResponse so Gson can deserialize into it.
 */
class ClubinResponseTypeToken1 : TypeToken<ClubinResponse>()
