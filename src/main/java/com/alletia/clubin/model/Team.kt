/*
 * Holds one team's standings row, parcelable for passing between Android components; Gson reads
 * the JSON keys "lose" and "win" into lost and won.
 */
package com.alletia.clubin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Team(
    val drawn: Int,
    val idTeam: Int,
    @SerializedName("lose") val lost: Int,
    val played: Int,
    val pf: Int,
    val pa: Int,
    val pos: String,
    val posColor: String,
    val strName: String,
    val strNameShort: String,
    val strUrlThumb: String,
    @SerializedName("win") val won: Int,
    var intPos: Int = 0
) : Parcelable {

    /**
     * Recomputed as pf minus pa on every read, never stored or parcelled; e.g. pf 80 and pa 65
     * give 15.
     */
    val diff get() = pf - pa
}
