package com.alletia.clubin.model.profile

import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString

/**
 * A player's call to a match; state 1 means accepted.
 */
data class Call(
    val id: Int?,
    val state: Int?,
    val strDate: String?,
    val strPlace: String?,
    val match: Match?
) {
    /**
     * This is reparsed on each access. It is empty when strDate is null or not in
     * CALL_DATE_WS_FORMAT.
     */
    val day: String
        get() = strDate.toDate(CALL_DATE_WS_FORMAT)?.toString(DAY_FORMAT) ?: ""

    /**
     * This uses the same parse as day, keeping only hours and minutes.
     */
    val hour: String
        get() = strDate.toDate(CALL_DATE_WS_FORMAT)?.toString(HOUR_FORMAT) ?: ""

    companion object {
        private const val CALL_DATE_WS_FORMAT = "yyyy-MM-dd HH:mm"
        private const val DAY_FORMAT = "dd/MM/yyyy"
        private const val HOUR_FORMAT = "HH:mm"
    }
}
