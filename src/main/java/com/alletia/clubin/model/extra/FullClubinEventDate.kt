package com.alletia.clubin.model.extra

import com.alletia.clubin.model.ClubinEvent
import com.alletia.clubin.model.ClubinEventCategory
import com.alletia.clubin.model.ClubinEventDate

/**
 * One date of an event, as the calendar lists it.
 */
data class FullClubinEventDate(
        var event: ClubinEvent,
        var category: ClubinEventCategory?,
        var date: ClubinEventDate
)
