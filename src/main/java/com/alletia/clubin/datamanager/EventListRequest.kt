package com.alletia.clubin.datamanager

/**
 * The dates as "yyyy-MM-dd HH:mm" (see getEventListRequest).
 */
data class EventListRequest(
    val dateStart: String,
    val dateEnd: String,
    val teamId: Int
) : ClubinRequest()
