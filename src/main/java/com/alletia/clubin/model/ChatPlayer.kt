/*
 * Gson-mapped chat player; JSON keys strName, strUrlImg and arrayTrainers fill renamed properties,
 * and urlImg and arrayTeams are nullable.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class ChatPlayer(
        var id: Int,
        var badge: Int,
        @SerializedName("strName")
        var name: String,
        @SerializedName("strUrlImg")
        var urlImg: String?,

        var arrayTeams: List<ChatTeam>?,
        @SerializedName("arrayTrainers")
        var arrayCoaches: List<ChatCoach>
)
