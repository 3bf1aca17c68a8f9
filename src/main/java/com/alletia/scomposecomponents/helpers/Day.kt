package com.alletia.scomposecomponents.helpers

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate

/**
 * Represents a day of a month, with month 1 for January.
 */
data class Day(var day: Int, var month: Int, var year: Int) : Comparable<Day>, Parcelable {

    companion object {
        /**
         * Gets the current day.
         */
        val currentDay: Day
            get() = Date().toDay()

        @JvmField
        val CREATOR: Parcelable.Creator<Day> = Creator()
    }

    class Creator : Parcelable.Creator<Day> {
        /**
         * Reads the fields in the order writeToParcel writes them: day, month, year.
         */
        override fun createFromParcel(parcel: Parcel) = Day(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Day>(size)
    }

    /**
     * The month this day belongs to.
     */
    val monthObject: Month
        get() = Month(month, year)

    /**
     * The next day, into the next month and year at their ends.
     */
    val next: Day
        get() = add(1)

    /**
     * The previous day, into the previous month and year at their starts.
     */
    val previous: Day
        get() = add(-1)

    /**
     * The day that lies the given number of days after this one (before it when negative).
     */
    fun add(days: Int): Day {
        // LocalDate.of throws for an impossible day, such as the 31st of February. LocalDate also
        // counts months from 1.
        val other = LocalDate.of(year, month, day).plusDays(days.toLong())
        return Day(other.dayOfMonth, other.monthValue, other.year)
    }

    infix fun before(otherDay: Day): Boolean = compareTo(otherDay) < 0

    infix fun after(otherDay: Day): Boolean = compareTo(otherDay) > 0

    fun sameDay(otherDay: Day): Boolean = this == otherDay

    fun inMonth(month: Month): Boolean = this.month == month.month && year == month.year

    /**
     * The start of this day as a Date.
     */
    fun date(): Date {
        Calendar.getInstance().let {
            // Clearing first zeroes the hours, minutes and milliseconds, which getInstance fills
            // with the current time.
            it.clear()
            // Calendar counts months from 0, hence month - 1.
            it.set(year, month - 1, day)
            return it.time
        }
    }

    /**
     * Compares year, then month, then day, so sorting is chronological.
     */
    override fun compareTo(other: Day): Int = compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    override fun toString(): String {
        // Written as day/month/year without zero padding.
        return "$day/$month/$year"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        dest.writeInt(month)
        dest.writeInt(year)
    }
}
