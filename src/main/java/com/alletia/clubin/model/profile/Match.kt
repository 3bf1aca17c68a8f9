/*
 * Holds one match with nullable fields and derives display strings from strMatchDay, parsed with a
 * single pattern and then reformatted.
 */
package com.alletia.clubin.model.profile

import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString

data class Match(
    val id: Int?,
    val isCustom: Boolean?,
    val strLocalTeam: String?,
    val strMatchDay: String?,
    val strPlace: String?,
    val strUrlLocal: String?,
    val strUrlVisitor: String?,
    val strVisitantTeam: String?
){
    /**
     * Parses on every read rather than caching, and falls back to an empty string whenever toDate
     * yields null.
     */
    val day: String
        get() = strMatchDay.toDate(MATCH_DAY_WS_FORMAT)?.toString(DAY_FORMAT) ?: ""

    /**
     * Same parse as day, but keeps only the 24-hour time of day.
     */
    val hour: String
        get() = strMatchDay.toDate(MATCH_DAY_WS_FORMAT)?.toString(HOUR_FORMAT) ?: ""

    companion object {
        private const val MATCH_DAY_WS_FORMAT = "yyyy-MM-dd HH:mm"
        private const val DAY_FORMAT = "dd/MM/yyyy"
        private const val HOUR_FORMAT = "HH:mm"
    }
}
