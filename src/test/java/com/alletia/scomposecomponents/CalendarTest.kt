/*
 * Checks Month and Day arithmetic with plain equality, so both types are expected to compare by
 * day, month and year. Month numbers here run from 1 to 12. toDay turns a Date built with
 * Calendar's constants into Day(31, 1, 2024).
 */
package com.alletia.scomposecomponents

import com.alletia.scomposecomponents.helpers.Day
import com.alletia.scomposecomponents.helpers.Month
import com.alletia.scomposecomponents.helpers.toDay
import com.alletia.scomposecomponents.helpers.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The calendar's month and day arithmetic across month and year ends. */
class CalendarTest {

    @Test
    fun monthsWrapAroundTheYear() {
        assertEquals(Month(12, 2023), Month(1, 2024).add(-1))
        // Thirteen months after January 2024 is one year and one month later: February 2025.
        assertEquals(Month(2, 2025), Month(1, 2024) + 13)
        assertEquals(Month(11, 2023), Month(1, 2024) - 2)
        // From January 2024 to March 2025 is twelve months to January 2025 plus two more, 14 in
        // all.
        assertEquals(14, Month(3, 2025).monthsSince(Month(1, 2024)))
        // 2024 is a leap year, so February has 29 days.
        assertEquals(29, Month(2, 2024).daysOfMonth)
        assertTrue(Month(12, 2023) before Month(1, 2024))
        // between includes its lower end.
        assertTrue(Month(6, 2024).between(Month(6, 2024), Month(8, 2024)))
    }

    @Test
    fun daysStepAcrossMonthAndYearEnds() {
        assertEquals(Day(1, 3, 2024), Day(29, 2, 2024).next)
        assertEquals(Day(31, 12, 2023), Day(1, 1, 2024).add(-1))
        // until includes both ends, so it gives three days across the year boundary.
        assertEquals(listOf(Day(30, 12, 2023), Day(31, 12, 2023), Day(1, 1, 2024)), Day(30, 12, 2023) until Day(1, 1, 2024))
        assertEquals(Day(29, 2, 2024), Month(2, 2024).lastDay)
        assertTrue(Day(31, 1, 2024) before Month(2, 2024).firstDay)
        // clear() drops the time of day, so the date is midnight of the 31st.
        val date = Calendar.getInstance().apply { clear(); set(2024, Calendar.JANUARY, 31) }.time
        assertEquals(Day(31, 1, 2024), date.toDay())
    }
}
