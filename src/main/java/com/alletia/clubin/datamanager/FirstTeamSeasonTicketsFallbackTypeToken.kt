/*
 * Gson type token for FirstTeamSeasonTicketsResponse, used to parse the fallback.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamSeasonTicketsFallbackTypeToken: TypeToken<FirstTeamSeasonTicketsResponse>()
