/*
 * Response body holding the list of events, which may be null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.WSClubinEvent

data class EventListResponse(
    val arrayEvents: List<WSClubinEvent>?
) : ClubinResponse()
