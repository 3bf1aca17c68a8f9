/*
 * One start and end time range tied to an event by eventId.
 */
package com.alletia.clubin.model

import java.util.Date

data class ClubinEventDate(
        var id: Int,
        var eventId: Int,
        var dateStart: Date,
        var dateEnd: Date
)
