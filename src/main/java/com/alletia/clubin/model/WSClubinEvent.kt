/*
 * Gson-mapped event whose str-prefixed JSON keys map to three renamed fields; it converts into a
 * ClubinEvent plus ClubinEventDate entries.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class WSClubinEvent(
        var id: Int,
        var lat: Double,
        var lon: Double,
        @SerializedName("strTitle") var title: String,
        @SerializedName("strDescription") var description: String,
        @SerializedName("strLocation") var location : String,
        var categoryId: Int,
        var eventDates: List<WSClubinEventDate>) {
    fun getClubinEvent():ClubinEvent{
        return ClubinEvent(id,lat,lon,title,description, location,categoryId)
    }

    /**
     * Keeps eventDates order and passes this event's id to each date; empty input yields an empty
     * list.
     */
    fun getFixedEventDates(): List<ClubinEventDate> {
        val list=ArrayList<ClubinEventDate>()
        eventDates.forEach { list.add(it.getEventDate(id)) }
        return list
    }
}
