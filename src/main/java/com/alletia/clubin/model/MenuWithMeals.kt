/*
 * Splits a menu record into a Menu and a list of Meals, each meal built with the menu's id.
 */
package com.alletia.clubin.model

import com.alletia.skotlinextensions.toDate
import java.util.Date

data class MenuWithMeals(

  var id: Int,

  var strDate: String,

  var arrayMeals: List<WSMeal>,

  var strTitle: String?,

  var strDescription: String?
) {

  val menu get() = Menu(id, strDate, strTitle, strDescription)

  val meals: List<Meal>
    get() = mutableListOf<Meal>().apply {
      arrayMeals.forEach { wsMeal -> add(wsMeal.meal(id)) }
    }

  /**
   * Dates that can't be parsed fall back to the current time.
   */
  val dateObject get() = strDate.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
}
