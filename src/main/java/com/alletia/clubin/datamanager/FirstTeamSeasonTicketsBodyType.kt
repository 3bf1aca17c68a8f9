/*
 * Captures the FirstTeamSeasonTicketsResponse type so Gson can parse JSON into it.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamSeasonTicketsBodyType : TypeToken<FirstTeamSeasonTicketsResponse>()
