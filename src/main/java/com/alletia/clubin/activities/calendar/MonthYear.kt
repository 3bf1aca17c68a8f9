/*
 * A month, zero-based as Calendar.MONTH gives it, together with its year.
 */
package com.alletia.clubin.activities.calendar

data class MonthYear(val month: Int, val year: Int)
