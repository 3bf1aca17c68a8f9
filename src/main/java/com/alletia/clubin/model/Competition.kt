/*
 * Competition record that Gson can fill; the JSON key strNameCompetition lands in name.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

open class Competition{
    var idCompetition = 0
    @SerializedName("strNameCompetition") var name = ""
}
