/*
 * Models one match parsed by Gson, reading the string fields from keys starting with "str" via
 * SerializedName and the other fields by property name. Scores default to -1, and the live, last
 * and next flags default to false. Equality is overridden so that two matches with the same
 * content but different idWeekMatch compare and hash as equal, with hashCode kept consistent with
 * equals.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

/**
 * homeQuarters, awayQuarters and timer are nullable but have no default, so a direct constructor
 * call must still pass them, even if only as null.
 */
data class WeekMatch(
    var idWeekMatch: Int = -1,
    @SerializedName("strDate")
    var date: String,
    @SerializedName("strMatchName")
    var matchName: String,
    @SerializedName("strPlace")
    var place: String,
    var pointsHome: Int = -1,
    var pointsAway: Int = -1,
    @SerializedName("strHomeTeam")
    var homeTeam: String,
    @SerializedName("strHomeTeamUrlThumb")
    var homeTeamUrlThumb: String,
    @SerializedName("strAwayTeam")
    var awayTeam: String,
    @SerializedName("strAwayTeamUrlThumb")
    var awayTeamUrlThumb: String,
    @SerializedName("strStatus")
    var status: String,
    var isLiveMatch: Boolean = false,
    @SerializedName("strHomeQuarters")
    var homeQuarters: String?,
    @SerializedName("strAwayQuarters")
    var awayQuarters: String?,
    @SerializedName("strTimer")
    var timer: String?,
    @SerializedName("strUrlImgCompetition")
    var urlImgCompetition: String? = null,
    var isLastMatch: Boolean = false,
    var isNextMatch: Boolean = false
) {
    // Equality and hash ignore idWeekMatch
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as WeekMatch

        // Every field except idWeekMatch is compared in declaration order, returning false at the
        // first difference.
        if (date != other.date) return false
        if (matchName != other.matchName) return false
        if (place != other.place) return false
        if (pointsHome != other.pointsHome) return false
        if (pointsAway != other.pointsAway) return false
        if (homeTeam != other.homeTeam) return false
        if (homeTeamUrlThumb != other.homeTeamUrlThumb) return false
        if (awayTeam != other.awayTeam) return false
        if (awayTeamUrlThumb != other.awayTeamUrlThumb) return false
        if (status != other.status) return false
        if (isLiveMatch != other.isLiveMatch) return false
        if (homeQuarters != other.homeQuarters) return false
        if (awayQuarters != other.awayQuarters) return false
        if (timer != other.timer) return false
        if (urlImgCompetition != other.urlImgCompetition) return false
        if (isLastMatch != other.isLastMatch) return false
        return isNextMatch == other.isNextMatch
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals using the multiplier 31; Int overflow simply wraps
        // around.
        var result = date.hashCode()
        result = 31 * result + matchName.hashCode()
        result = 31 * result + place.hashCode()
        // Scores are added as their raw Int value, so a default of -1 contributes -1 at this step.
        result = 31 * result + pointsHome
        result = 31 * result + pointsAway
        result = 31 * result + homeTeam.hashCode()
        result = 31 * result + homeTeamUrlThumb.hashCode()
        result = 31 * result + awayTeam.hashCode()
        result = 31 * result + awayTeamUrlThumb.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isLiveMatch.hashCode()
        // A null field contributes 0, so null and a string whose hash is 0 give the same step
        // value.
        result = 31 * result + (homeQuarters?.hashCode() ?: 0)
        result = 31 * result + (awayQuarters?.hashCode() ?: 0)
        result = 31 * result + (timer?.hashCode() ?: 0)
        result = 31 * result + (urlImgCompetition?.hashCode() ?: 0)
        result = 31 * result + isLastMatch.hashCode()
        result = 31 * result + isNextMatch.hashCode()
        return result
    }
}
