/*
 * Supplies MatchesTicketResponse as a Gson TypeToken for fromJson deserialization calls.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class MatchesTicketResponseTypeToken1 : TypeToken<MatchesTicketResponse>()
