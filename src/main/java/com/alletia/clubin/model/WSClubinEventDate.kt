/*
 * Maps a received event date, whose start and end are strings, onto a ClubinEventDate tied to the
 * given event id.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date

data class WSClubinEventDate(var id: Int, @SerializedName("strDateStart") var dateStart: String, @SerializedName("strDateEnd") var dateEnd: String) {

    fun getEventDate(eventId: Int): ClubinEventDate {
        // When toDate gives null for either string, the current time is used in its place.
        return ClubinEventDate(id, eventId, dateStart.toDate("yyyyMMddHHmm") ?: Date(),
                dateEnd.toDate("yyyyMMddHHmm") ?: Date())
    }
}
