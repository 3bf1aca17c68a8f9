/*
 * Holds a campus news item read by Gson. Title, body and image URL may be null, and its date
 * string is converted when asked.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date

data class CampusNews(
        var id: Int,
        @SerializedName("strDate") var date: String,
        @SerializedName("strTitle") var title: String?,
        @SerializedName("strBody") var body: String?,
        var isActive: Boolean,
        @SerializedName("strUrlImg") var urlImg: String?
) {
    /**
     * Reparsed on each call. When the parse result is null, this returns the current time instead.
     */
    val dateObject: Date get() = date.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
}
