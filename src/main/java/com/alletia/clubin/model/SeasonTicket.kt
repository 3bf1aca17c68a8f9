/*
 * Holds one member's season ticket as read from JSON by Gson, where @SerializedName maps the
 * str-prefixed keys and unannotated fields keep their own names. It also derives a display name, a
 * parsed expiry date and a type flag.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date
import java.util.Locale

data class SeasonTicket(
        var id: Int,
        @SerializedName("strSeason")
        var season: String,
        @SerializedName("strName")
        var name: String,
        @SerializedName("strSurname")
        var surname: String,
        @SerializedName("strMemberNo")
        var memberNo: String,
        @SerializedName("strBarcode")
        var barcode: String,
        @SerializedName("strArea")
        var area: String?,
        @SerializedName("strZone")
        var zone: String?,
        @SerializedName("strSeat")
        var seat: String?,
        @SerializedName("strType")
        var type: String?,
        var strExpirationDate: String,
        var isUsed: Boolean = false,
        var idBookingMember: Int? = null,
        @SerializedName("strGender")
        var gender: String? = null,
        @SerializedName("strSeasonType")
        var seasonType: String? = null
) {
    /**
     * Trimming drops the stray space when either part is empty, so name "Ana" with surname ""
     * gives "Ana", not "Ana ".
     */
    val fullName: String
        get() = "$name $surname".trim()

    /**
     * Parses with the pattern "yyyy-MM-dd HH:mm:ss". When toDate gives null, the current moment is
     * used instead.
     */
    val expirationDate: Date
        get() = strExpirationDate.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
    
    /**
     * The comparison ignores case, so "f" and "F" both match. A null seasonType gives false.
     */
    val isUni: Boolean
        get() = seasonType?.uppercase(Locale.ROOT) == "F"
}
