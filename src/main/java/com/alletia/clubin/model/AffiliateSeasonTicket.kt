/*
 * Holds a season ticket's nullable fields and derives display text, seat parts and a type flag.
 */
package com.alletia.clubin.model

import java.io.Serializable
import java.util.Locale

data class AffiliateSeasonTicket(
        val id: Int?,
        val strArea: String?,
        val strBarcode: String?,
        val strBarcodeBase64: String?,
        val strExpirationDate: String?,
        val strMemberNo: String?,
        val strName: String?,
        val strSeason: String?,
        val strSeat: String?,
        val strSurname: String?,
        val strType: String?,
        val strSeasonType: String?,
        val strZone: String?,
        val balance: Float?
) : Serializable {
    val pageIndicatorText get() = "" + (strName?.firstOrNull() ?: "") + (strSurname?.firstOrNull() ?: "")
    /**
     * Example: "A-12-3" gives [A, 12, 3]; a null seat gives an empty list.
     */
    val splitSeat: List<String> get() = strSeat?.split("-") ?: emptyList()
    val fullName get() = (strName ?: "") + " " + (strSurname ?: "")
    /**
     * True only for "F" or "f"; Locale.ROOT keeps the case mapping device-independent, and null
     * gives false.
     */
    val isUni get() = strSeasonType?.uppercase(Locale.ROOT) == "F"
}
