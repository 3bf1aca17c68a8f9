/*
 * A phase whose matches are declared outside the constructor, so equals and hashCode ignore them.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class Phase(

  var idPhase: Int,

  @SerializedName("strNamePhase")
  var namePhase: String
) {

  var arrayMatch: ArrayList<Match> = arrayListOf()
}
