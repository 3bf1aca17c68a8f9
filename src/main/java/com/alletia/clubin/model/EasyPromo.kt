/*
 * Promotion entry read from JSON; strTitle and strUrlImg map to title and urlImg.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

/**
 * Only isRegister is nullable, so callers must handle a missing value there.
 */
data class EasyPromo (val id:Int,
                      val order: Int,
                      @SerializedName("strTitle" )val title:String,
                      val promotionId:Int,
                      @SerializedName("strUrlImg" )val urlImg:String,
                      val isOnlyMembers: Boolean,
                      val isRegister: Boolean?)
