/*
 * Holds the record URL as a nullable string, so callers must handle null.
 */
package com.alletia.clubin.datamanager

data class TeamsMatchRecordResponse(
    val strUrlRecord: String?
) : ClubinResponse()
