/*
 * Image of one day; the JSON key strUrlImg maps to urlImg.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class DayImage(var id:Int, var dayId:Int, @SerializedName("strUrlImg") var urlImg:String)
