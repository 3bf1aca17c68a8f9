package com.alletia.clubin.model.extra

import com.alletia.clubin.model.ClubinEvent
import com.alletia.clubin.model.ClubinEventCategory
import com.alletia.clubin.model.ClubinEventDate

/**
 * An event with its category (null when the category is not stored) and the dates it takes place.
 */
data class FullClubinEvent(
        var event: ClubinEvent,
        var category: ClubinEventCategory?,
        var dates: List<ClubinEventDate>
)
