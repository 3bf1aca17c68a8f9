/*
 * A day cell with flags for having events and for being selected.
 */
package com.alletia.clubin.activities.calendar

data class DayEvent(val day: Int, val hasEvents: Boolean = false, var isSelected: Boolean = false)
