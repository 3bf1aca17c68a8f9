/*
 * Gson-mapped team entry with an order value; strName and strUrlImg fill name and urlImg.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class ChatTeam(
        var id: Int,
        var order: Int,

        @SerializedName("strName")
        var name: String,
        @SerializedName("strUrlImg")
        var urlImg: String
)
