/*
 * Holds a sponsor record read with Gson, mapping prefixed JSON keys to name, link URL and image
 * URL.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class BaseTeamSponsor(
    var id: Int = 0,
    @SerializedName("strName") var name: String,
    @SerializedName("strUrl") var url: String,
    @SerializedName("strUrlImg") var urlImg: String,
    var clubId: Int = 0
)
