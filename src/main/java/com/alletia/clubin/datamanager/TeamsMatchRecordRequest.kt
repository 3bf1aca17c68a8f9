/*
 * Identifies one match by its integer id when asking for its record.
 */
package com.alletia.clubin.datamanager

data class TeamsMatchRecordRequest(
    val matchId: Int
) : ClubinRequest()
