/*
 * Team record for Gson, with name mapped from the JSON key strName.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class BaseTeam (
    var id: Int,
    var order: Int,
    @SerializedName("strName")
    var name: String,
    var strUrlMatches: String,
    var strUrlStatistics: String?
)
