package com.alletia.clubin.activities.calendar

import com.alletia.clubin.model.extra.FullClubinEvent
import com.alletia.clubin.model.extra.FullClubinEventDate

/**
 * Flattens events into one entry per date, so an event with three dates yields three items and one
 * with no dates yields none.
 */
fun List<FullClubinEvent>.explode(): List<FullClubinEventDate> {
    return mutableListOf<FullClubinEventDate>().apply {
        forEach { event ->
            event.dates.forEach { date ->
                add(FullClubinEventDate(event.event, event.category, date))
            }
        }
    }
}
