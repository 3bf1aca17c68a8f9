/*
 * Holds two nullable strings, code and url, inside a ClubinResponse, and either may be absent.
 */
package com.alletia.clubin.datamanager

data class MatchesTicketResponse(val code: String?, val url: String?) : ClubinResponse()
