/*
 * Gson fills a team's id, name and order from JSON keys, and any of the three may be null.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class PromotedTeam(
    @SerializedName("idTeam") val id: Int?,
    @SerializedName("strTeamName") val name: String?,
    @SerializedName("order") val ord: Int?
)
