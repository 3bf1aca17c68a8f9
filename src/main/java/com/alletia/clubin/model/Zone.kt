/*
 * Holds a zone's id, its name read from the JSON key strName, and its current and maximum booking
 * counts.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class Zone(
    val id: Int,
    @SerializedName("strName")
    val name: String,
    val bookings: Int,
    val maxBookings: Int
)
