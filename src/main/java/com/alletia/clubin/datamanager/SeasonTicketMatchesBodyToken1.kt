/*
 * Gson token capturing SeasonTicketMatchesResponse's full type for deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class SeasonTicketMatchesBodyToken1 : TypeToken<SeasonTicketMatchesResponse>()
