/*
 * First-team activity read from JSON, where str-prefixed keys map to plain property names and the
 * date text is turned into a Date on demand.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName
import com.alletia.skotlinextensions.toDate
import java.util.Date

data class FirstTeamActivity(var id:Int,
                             @SerializedName("strTitle") var name:String,
                             @SerializedName("strDescription") var description:String,
                             @SerializedName("strDate") var date:String){
    /**
     * This pattern has no seconds, unlike Day; a null parse result gives the current time.
     */
    val dateObject get() = date.toDate("yyyy-MM-dd HH:mm") ?: Date()
}
