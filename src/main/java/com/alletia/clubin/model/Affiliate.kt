/*
 * Holds an affiliate's nullable record fields and builds display strings from name and surname.
 */
package com.alletia.clubin.model

import java.io.Serializable

data class Affiliate(
        val id: Int?,
        val strAffiliateNo: Int?,
        val strCodeQr: String?,
        val strDni: String?,
        val strMail: String?,
        val strName: String?,
        val strSeason: String?,
        val strSurname: String?
) : Serializable {
    /**
     * Initials: Ana Ruiz gives "AR"; a null or empty part adds nothing.
     */
    val pageIndicatorText
        get() = "" + (strName?.firstOrNull() ?: "") + (strSurname?.firstOrNull() ?: "")

    val fullName get() = (strName ?: "") + " " + (strSurname ?: "")
}
