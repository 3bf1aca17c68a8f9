/*
 * Gson model of a category whose JSON strTitle key fills title.
 */
package com.alletia.ssignalconfig.model

import com.google.gson.annotations.SerializedName

data class AirlaunchCategory(
        var id: Int,
        @SerializedName("strTitle")
        var title: String
)
