/*
 * Menu with a text date and an optional title and description.
 */
package com.alletia.clubin.model

import com.alletia.skotlinextensions.toDate

import java.util.Date

data class Menu(
        var id: Int,
        var date: String,
        var strTitle: String?,
        var strDescription: String?
) {
    /**
     * Parses date as in Meal, returning the current time when toDate gives null.
     */
    fun getDateObject(): Date {
        return date.toDate("yyyy-MM-dd HH:mm:ss") ?: Date()
    }
}
