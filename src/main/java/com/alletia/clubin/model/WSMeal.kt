/*
 * Copies a received meal's fields into a Meal, adding the menu id the caller passes.
 */
package com.alletia.clubin.model

data class WSMeal(var id: Int, var order: Int, var strDescription: String, var strDate: String, var strType: String) {

    fun meal(menuId: Int): Meal {
        return Meal(id, menuId, order, strDescription, strDate, strType)
    }
}
