/*
 * Gson-mapped sponsor entry; name, url and urlImg come from the JSON keys strName, strUrl and
 * strUrlImg.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class HomeSponsor(
        val id: Int,
        val order: Int,
        @SerializedName(value ="strName") val name: String,
        @SerializedName(value ="strUrl") val url: String,
        @SerializedName(value ="strUrlImg") val urlImg: String
)
