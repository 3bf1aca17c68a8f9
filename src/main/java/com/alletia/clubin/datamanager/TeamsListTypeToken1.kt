/*
 * Captures the TeamsListResponse type as a Gson TypeToken, for deserializing into it.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class TeamsListTypeToken1 : TypeToken<TeamsListResponse>(
)
