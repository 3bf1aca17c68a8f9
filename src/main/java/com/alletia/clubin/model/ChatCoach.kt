/*
 * Describes a coach reachable through chat. Gson fills it from prefixed JSON keys, and it derives
 * a chat target and a display name.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.schat.model.ChatTarget

data class ChatCoach(
        var id: Int,
        var badge: Int,
        @SerializedName("strName") var name: String,
        @SerializedName("strSurname") var surname: String,
        var airlaunchId: String,
        @SerializedName("strUsername") var username: String?,
        @SerializedName("strUrlImg") var urlImg: String?
) {

    /**
     * The id is prefixed with "coach_". When username is null, airlaunchId is used in its place.
     */
    val target: ChatTarget get() = ChatTarget("coach_$id", username ?: airlaunchId, name)

    /**
     * Trimmed so that an empty surname leaves no trailing space.
     */
    val fullName: String get() = "$name $surname".trim()
}
