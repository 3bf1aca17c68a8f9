/*
 * Holds a contact from JSON, and fullName trims the joined name so that an empty part leaves no
 * stray space.
 */
package com.alletia.clubin.model

import com.google.gson.annotations.SerializedName

data class Person(

  @SerializedName("strName")
  val name: String,

  @SerializedName("strSurname")
  val surname: String,

  @SerializedName("strPhone")
  val phone: String,

  val isAttendant: Boolean
) {
  val fullName get() = "$name $surname".trim()
}
