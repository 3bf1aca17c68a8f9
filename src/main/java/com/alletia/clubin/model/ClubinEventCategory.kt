/*
 * Gson-mapped event category whose hex color string becomes an Android color int, and whose
 * toString shows only the title.
 */
package com.alletia.clubin.model

import android.graphics.Color

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.elog

data class ClubinEventCategory(
        var id: Int,
        var order: Int,

        @SerializedName("strTitle")
        var title: String,
        @SerializedName("strColor")
        var color: String,
        @SerializedName("strUrlImg")
        var urlImg: String?
) {

    // Color is stored as hex without the leading '#'; falls back to black if unparsable
    val colorInt: Int
        get() = try {
            // For color "FF0000" this parses "#FF0000" to opaque red; a parse failure is logged
            // and yields null.
            Color.parseColor("#$color")
        } catch (e: Exception) {
            e.elog(javaClass.simpleName ?: "Unknown")
            null
        } ?: Color.BLACK

    override fun toString(): String {
        return title
    }

}
