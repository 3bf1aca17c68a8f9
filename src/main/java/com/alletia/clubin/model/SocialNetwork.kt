/*
 * Describes one social network link, mapped from str-prefixed JSON keys, with every field
 * defaulted.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class SocialNetwork(
        var id: Int = 0,
        @SerializedName("strTitle")
        var title: String? = null,
        @SerializedName("strUrl")
        var url: String? = null,
        @SerializedName("strUrlImg")
        var urlImg: String? = null,
        var clubId: Int = 1139,
        var order: Int = 0
)
