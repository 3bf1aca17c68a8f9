/*
 * Sends a single affiliate id as a ClubinRequest.
 */
package com.alletia.clubin.datamanager

data class MatchesTicketRequest(val affiliateId: Int) : ClubinRequest()
