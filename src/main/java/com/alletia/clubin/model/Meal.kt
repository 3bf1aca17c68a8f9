/*
 * Meal item tied to a menu by menuId, with its date kept as text.
 */
package com.alletia.clubin.model

import com.alletia.skotlinextensions.toDate

import java.util.Date

data class Meal(
        var id: Int,
        var menuId: Int,
        var order: Int,
        var description: String,
        var date: String,
        var type: String
) {
    /**
     * Parses date as yyyy-MM-dd HH:mm:ss; when toDate gives null, the current time is returned
     * instead.
     */
    fun getDateObject(): Date {
        return date.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
    }
}
