/*
 * Holds a match booking read by Gson, mapping the prefixed JSON keys onto team fields. Its date
 * getters parse the stored strings on every access. Where parsing yields null, they fall back to
 * the current time, and the top-level active check depends on that for its time window.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.between
import com.alletia.skotlinextensions.toDate
import java.util.Date

data class Booking(
        val id: Int,
        val strDate: String,
        @SerializedName("strHomeTeam") val homeTeam: String,
        @SerializedName("strHomeTeamUrlThumb") val homeTeamUrlThumb: String?,
        @SerializedName("strAwayTeam") val awayTeam: String,
        @SerializedName("strAwayTeamUrlThumb") val awayTeamUrlThumb: String?,
        val bookings: Int,
        val maxBookings: Int,
        val maxAttendants: Int,
        val strDateStartBooking: String,
        val strDateEndBooking: String,
        val isActive: Boolean
) {
    /**
     * The pattern is twelve digits covering year, month, day, hour and minute. It is shared by the
     * other two date getters.
     */
    val dateStartBooking: Date
        get() = strDateStartBooking.toDate("yyyyMMddHHmm") ?: Date()
    val dateEndBooking: Date
        get() = strDateEndBooking.toDate("yyyyMMddHHmm") ?: Date()
    val date: Date
        get() = strDate.toDate("yyyyMMddHHmm") ?: Date()
}

/**
 * Null gives false. Otherwise the booking needs isActive and the current time within the booking
 * window.
 */
val Booking?.active: Boolean
    get() = this != null && isActive && Date().between(dateStartBooking, dateEndBooking)
