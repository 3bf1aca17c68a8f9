/*
 * Gson type token for FirstTeamSeasonTicketsResponse, used to parse error bodies.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamSeasonTicketsTypeToken: TypeToken<FirstTeamSeasonTicketsResponse>()
