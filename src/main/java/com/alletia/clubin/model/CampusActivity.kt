/*
 * Holds a campus activity read by Gson from prefixed JSON keys. Its date string is turned into a
 * Date on request.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date

data class CampusActivity(
        var id: Int,
        @SerializedName("strName") var name: String,
        @SerializedName("strDescription") var description: String,
        @SerializedName("strDate") var date: String
) {
    /**
     * The string is parsed again on each access. A null parse result becomes the current time.
     */
    val dateObject: Date get() = date.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
}
