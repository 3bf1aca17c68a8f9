/*
 * Event with map coordinates, text details and a numeric category id.
 */
package com.alletia.clubin.model

data class ClubinEvent(
        var id: Int,
        var lat: Double,
        var lon: Double,
        var title: String,
        var description: String,
        var location: String,
        var categoryId: Int
)
