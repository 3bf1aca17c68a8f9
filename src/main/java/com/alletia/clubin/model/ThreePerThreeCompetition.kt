/*
 * Holds a competition's streaming and results links, dates and place; internalId defaults to 0
 * when omitted.
 */
package com.alletia.clubin.model

data class ThreePerThreeCompetition(
    val strUrlStreaming: String?,
    val strUrlResults: String?,
    val strCompetitionName: String?,
    val strDates: String?,
    val strPlace: String?,
    val internalId: Long = 0
)
