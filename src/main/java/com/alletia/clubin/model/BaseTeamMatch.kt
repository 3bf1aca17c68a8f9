/*
 * Holds one match's data as a serializable record whose fields may all be null, and derives a
 * parsed date and an ended flag from the raw strings.
 */
package com.alletia.clubin.model

import com.alletia.skotlinextensions.toDate
import java.io.Serializable
import java.util.Date

data class BaseTeamMatch(
    val idMatch: Int?,
    val isLive: Boolean?,
    val isLiveMatch: Boolean?,
    val lat: Double?,
    val long: Double?,
    val pointsAway: Int?,
    val pointsHome: Int?,
    val strAddress: String?,
    val strAwayQuarters: String?,
    val strAwayTeam: String?,
    val strAwayTeamUrlThumb: String?,
    val strCompetition: String?,
    val strDate: String?,
    val strHomeQuarters: String?,
    val strHomeTeam: String?,
    val strHomeTeamUrlThumb: String?,
    val strMatchName: String?,
    val strPlace: String?,
    val strStatus: String?,
    val strStatusCode: String?,
    val strTimer: String?,
    val strUrlStats: String?
) : Serializable
{
    // Declared in the body, so it is left out of the generated equals, hashCode, copy and
    // toString.
    var group: String? = null

    // Parsed again on every read with pattern yyyyMMddHHmm; null whenever strDate is null.
    val date: Date?
        get() = this.strDate?.toDate("yyyyMMddHHmm")

    fun isMatchEnded(): Boolean
        {
        // Only the exact code "FT" counts; null or any other code returns false.
        return this.strStatusCode == "FT"
        }
}
