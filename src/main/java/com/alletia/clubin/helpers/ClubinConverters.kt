/*
 * Converts between a Zone list and its JSON string. A null string, or JSON that parses to null,
 * becomes an empty list, never null.
 */
package com.alletia.clubin.helpers

import com.alletia.clubin.model.Zone
import com.alletia.skotlinextensions.fromJson
import com.alletia.skotlinextensions.getJson

internal class ClubinConverters {
    fun fromZoneList(value: List<Zone>): String? {
        return value.getJson()

    }
    fun stringToZoneList(value: String?): List<Zone>? {
        return if (value != null) {
            value.fromJson<List<Zone>>() ?: listOf()
        } else {
            listOf()
        }
    }
}
