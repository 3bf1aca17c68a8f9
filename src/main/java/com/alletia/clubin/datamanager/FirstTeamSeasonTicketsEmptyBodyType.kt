/*
 * Captures FirstTeamSeasonTicketsResponse for Gson, the same type as the body token.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamSeasonTicketsEmptyBodyType : TypeToken<FirstTeamSeasonTicketsResponse>()
