/*
 * Alert record filled from JSON by Gson.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class Alert(
        var id: Int,
        @SerializedName("strTitle") var title: String,
        @SerializedName("strDescription") var description: String,
        @SerializedName("strDate") var date: String,
        var clubId: Int = 0
)
