/*
 * Converts java.util.Date values into Day and Month values by adding 1 to monthInt. It also
 * compares dates with them, collects the colors tagged on a day, maps ThreeTen weekdays to another
 * numbering and builds inclusive day ranges.
 */
package com.alletia.scomposecomponents.helpers

import androidx.compose.ui.graphics.Color
import com.alletia.skotlinextensions.dayOfMonthInt
import com.alletia.skotlinextensions.monthInt
import com.alletia.skotlinextensions.yearInt
import java.util.Date
import org.threeten.bp.DayOfWeek

fun Date.toDay() = Day(dayOfMonthInt, monthInt + 1, yearInt)
fun Date.toMonth() = Month(monthInt + 1, yearInt)
val List<Date>.days: List<Day>
    get() = map { it.toDay() }
val List<Date>.months: List<Month>
    get() = map { it.toMonth() }
fun Date.sameDay(day: Day) = dayOfMonthInt == day.day && monthInt + 1 == day.month && yearInt == day.year
fun Date.sameMonth(month: Month) = monthInt + 1 == month.month && yearInt == month.year
/**
 * Colors come back in list order; a day listed under several colors gets all of them.
 */
fun List<Pair<Color, List<Day>>>.colorsFor(day: Day) = mutableListOf<Color>().apply { this@colorsFor.forEach { pair -> if (pair.second.contains(day)) add(pair.first) } }
/**
 * ThreeTen numbers Monday 1 to Sunday 7; this shifts Monday to 2 … Saturday to 7 and Sunday to 1,
 * the java.util.Calendar numbering.
 */
fun DayOfWeek.toCalendarDayOfWeek() = when (value) {
    1 -> 2
    2 -> 3
    3 -> 4
    4 -> 5
    5 -> 6
    6 -> 7
    else -> 1
}

fun List<Day>.anyInMonth(month: Month) = any { day -> day.inMonth(month) }
/**
 * Both ends are included, so day 1 until day 3 gives 1, 2, 3; when this is not before other, only
 * other is added.
 */
infix fun Day.until(other: Day) = mutableListOf<Day>().apply {
    val day = this@until
    var dayToAdd = day
    while (dayToAdd.before(other)) {
        add(dayToAdd)
        dayToAdd = dayToAdd.next
    }
    add(other)
}

fun List<Day>.toDates() = map { it.date() }
