/*
 * A request pairing an id card string with a hash string.
 */
package com.alletia.clubin.datamanager

data class MemberSeasonTicketsRequest(val strIdCard: String, val strHash: String) : ClubinRequest()
