package com.alletia.scomposecomponents.helpers

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import org.threeten.bp.YearMonth

/**
 * Represents a month of a year.
 */
data class Month(var month: Int, var year: Int) : Comparable<Month>, Parcelable {

    /**
     * monthOfThisYear mutates a fresh Month from currentMonth, since the getter builds a new
     * instance on every access; the month value is not range-checked.
     */
    companion object {
        /** Creates a new instance of the Month class for a specific [month].*/
        fun monthOfThisYear(month: Int) = currentMonth.apply { this.month = month }

        /**
         * Gets the current month and year.
         */
        val currentMonth: Month
            get() = Date().toMonth()

        /**
         * Android looks up the static CREATOR field by reflection to rebuild parcels, so it must
         * stay a JVM field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Month> = Creator()
    }

    class Creator : Parcelable.Creator<Month> {
        /**
         * Reads must follow the write order in writeToParcel: month first, then year.
         */
        override fun createFromParcel(parcel: Parcel) = Month(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Month>(size)
    }

    /**
     * Gets the previous month.
     *
     * @return The previous month.
     */
    val previous: Month
        get() {
            // Month is 1-based, so January steps back to December of the previous year, e.g.
            // 1/2024 becomes 12/2023.
            var month = month
            var year = year
            if (month == 1) {
                month = 12
                year--
            } else {
                month--
            }
            return Month(month, year)
        }

    /**
     * Gets the next month.
     *
     * @return The next month.
     */
    val next: Month
        get() {
            var month = month
            var year = year
            if (month == 12) {
                month = 1
                year++
            } else {
                month++
            }
            return Month(month, year)
        }

    /**
     * Gets the first day of the month.
     *
     * @return The first day of the month.
     */
    val firstDay: Day
        get() = Day(1, month, year)

    /**
     * Gets the last day of the month.
     *
     * @return The last day of the month.
     */
    val lastDay: Day
        get() = Day(daysOfMonth, month, year)

    /**
     * Gets the number of days in the month.
     *
     * @return The number of days in the month.
     */
    val daysOfMonth: Int
        get() = YearMonth.of(year, month).lengthOfMonth()

    /**
     * A Date object that represents the first day of the specified month and year.
     *
     * @return The specified month and year as a Date object.
     */
    val date: Date
        get() {
            // Calendar starts from the current instant, so time of day is kept; DATE is set to 1
            // before MONTH so a day like 31 cannot roll into the next month.
            Calendar.getInstance().let {
                it.set(Calendar.DATE, 1)
                // Calendar months are 0-based while this class is 1-based.
                it.set(Calendar.MONTH, month - 1)
                it.set(Calendar.YEAR, year)
                return it.time
            }
        }

    /**
     * Gets the list of days in the month.
     *
     * @return The list of days in the month.
     */
    val days: List<Day>
        get() {
            val items: MutableList<Day> = ArrayList()
            for (i in 1..daysOfMonth) {
                items.add(Day(i, month, year))
            }
            return items
        }

    /**
     * Adds the specified number of months to this month.
     *
     * @param months The number of months to add.
     * @return The new month after adding the months.
     */
    fun add(months: Int): Month {
        // Out-of-range values are normalised by whole years, e.g. 11/2023 plus 3 gives 14/2023
        // then 2/2024; subtracting 13 from 1/2024 gives -12 then 12/2022.
        val other = Month(month + months, year)
        while (other.month > 12) {
            other.year++
            other.month = other.month - 12
        }
        while (other.month <= 0) {
            other.year--
            other.month = other.month + 12
        }
        return other
    }

    /**
     * Subtracts the specified number of months from this month.
     *
     * @param months The number of months to subtract.
     * @return The new month after subtracting the months.
     */
    fun subtract(months: Int): Month {
        // Negating Int.MIN_VALUE overflows back to itself.
        return add(months * -1)
    }

    /**
     * Determines if this month is before another month.
     *
     * @param otherMonth The other month to compare to.
     * @return True if this month is before the other month.
     */
    infix fun before(otherMonth: Month): Boolean {
        return when {
            year > otherMonth.year -> false
            year < otherMonth.year -> true
            month > otherMonth.month -> false
            month < otherMonth.month -> true
            else -> false
        }
    }

    /**
     * Determines if this month is after another month.
     *
     * @param otherMonth The other month to compare to.
     * @return True if this month is after the other month.
     */
    infix fun after(otherMonth: Month): Boolean {
        return when {
            year < otherMonth.year -> false
            year > otherMonth.year -> true
            month < otherMonth.month -> false
            month > otherMonth.month -> true
            else -> false
        }
    }

    /**
     * Adds the specified number of months to this month.
     *
     * @param numMonths The number of months to add.
     * @return The new month after adding the months.
     */
    operator fun plus(numMonths: Int): Month {
        // Loops once per month, so a zero or negative count returns this unchanged rather than
        // moving backwards.
        var date = this
        for (i in 0 until numMonths) {
            date = date.next
        }
        return date
    }

    /**
     * Subtracts the specified number of months from this month.
     *
     * @param numMonths The number of months to subtract.
     * @return The new month after subtracting the months.
     */
    operator fun minus(numMonths: Int): Month {
        // A zero or negative count returns this unchanged.
        var date = this
        for (i in 0 until numMonths) {
            date = date.previous
        }
        return date
    }

    /**
     * Determines if this month is between the specified start and end months.
     *
     * @param startDate The start month.
     * @param endDate The end month.
     * @return True if this month is between the start and end months.
     */
    fun between(startDate: Month, endDate: Month): Boolean {
        // Both ends are inclusive; if start is after end, only the two endpoints match.
        return (this == startDate) || (this == endDate) || ((this before endDate) && (this after startDate))
    }

    /**
     * Copies the month, applying the specified changes before returning the copied object.
     *
     * @param changes The lambda function to apply the changes to the copied month. Defaults to an empty lambda.
     *
     * @return The copied month object with the specified changes applied.
     */
    fun copy(changes: Month.() -> Unit = {}): Month {
        // The months and year are copied into a new instance first, so changes never alter the
        // receiver.
        return Month(month, year).apply { changes() }
    }

    /**
     * Calculates the number of months between the specified month and this month.
     *
     * @param other The other month.
     * @return The number of months between the two months.
     */
    fun monthsSince(other: Month): Int {
        // Counts in absolute months, e.g. 2/2024 since 11/2023 is 24290 - 24287 = 3; negative when
        // other is later.
        return ((year * 12) + month) - ((other.year * 12) + other.month)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Month
        if (month != other.month) return false
        if (year != other.year) return false
        return true
    }

    /**
     * Hash must stay consistent with equals, which compares only month and year; both fields are
     * mutable, so a Month changed while in a hash set or map key gets lost.
     */
    override fun hashCode(): Int {
        var result = month
        result = 31 * result + year
        return result
    }

    /**
     * Ordering agrees with equals: 0 only when month and year both match.
     */
    override fun compareTo(other: Month): Int {
        return when {
            this before other -> -1
            this after other -> 1
            else -> 0
        }
    }

    override fun toString(): String {
        return "$month/$year"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(month)
        dest.writeInt(year)
    }

}
