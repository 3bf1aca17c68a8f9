/*
 * Wraps the sponsor list that Gson reads from the JSON key arraySponsors.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class HomeCountdown(
        @SerializedName("arraySponsors") val sponsors: List<HomeSponsor>
)
