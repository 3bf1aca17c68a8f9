/*
 * Serializable record of a kids match and its booking, with all seven fields nullable.
 */
package com.alletia.clubin.model

import java.io.Serializable

data class KidsMatch(
        val booking: Int?,
        val id: Int?,
        val strDate: String?,
        val strNameHome: String?,
        val strNameAway: String?,
        val strUrlImgAway: String?,
        val strUrlImgHome: String?

) : Serializable
