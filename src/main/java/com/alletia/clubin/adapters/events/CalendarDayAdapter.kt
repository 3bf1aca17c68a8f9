/*
 * Shows the day cells of one month as a list of DayEvent items and keeps track of which single
 * cell is selected. The pager adapter builds the list and pads its start with day 0 entries, which
 * bind as blank cells that cannot be tapped. A tap runs changeSelection, which moves the
 * isSelected flag from the index in currentSelected to the tapped position, reports the tapped
 * date through onClick and redraws both cells. selectDay does the same from code by matching the
 * day of month. getDate builds every reported date from the adapter's fixed month and year.
 */
package com.alletia.clubin.adapters.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.alletia.clubin.R
import com.alletia.clubin.activities.calendar.DayEvent
import com.alletia.clubin.databinding.CalendarDayItemBinding
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.dayOfMonthInt
import com.alletia.skotlinextensions.monthInt
import com.alletia.skotlinextensions.yearInt
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.visible
import java.util.Calendar
import java.util.Date

class CalendarDayAdapter(
        private val month: Int,
        private val year: Int,
        private val onClick: (Date) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<CalendarDayAdapter.ViewHolder>() {

    /**
     * Index into items of the cell last marked selected. It starts at 0 before any selection, so
     * the first tap clears the flag on cell 0 before it marks the new cell.
     */
    private var currentSelected: Int = 0

    private val mItems = mutableListOf<DayEvent>()
    var items: List<DayEvent>
        get() = mItems
        set(value) {
            // The diff is computed against the old contents before mItems is replaced, because
            // both lists must still be intact while it runs.
            val result = DiffUtil.calculateDiff(IntegerDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            result.dispatchUpdatesTo(this@CalendarDayAdapter)
        }

    /**
     * Marks the cell whose day matches daySelected, but only when that date falls in this
     * adapter's month and year. It stores the cell's index as currentSelected, redraws every row
     * and passes the date from getDate to the callback given here, not to the constructor's
     * onClick. A date in another month leaves the list untouched.
     */
    fun selectDay(
            daySelected: Date,
            onClick: (Date) -> Unit
    ) {
        if (month == daySelected.monthInt && year == (daySelected.yearInt)) {
            items.forEachIndexed { index, dayEvent ->
                if (daySelected.dayOfMonthInt == dayEvent.day) {
                    dayEvent.isSelected = true
                    currentSelected = index
                    notifyDataSetChanged()
                    onClick(getDate(dayEvent.day))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CalendarDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): DayEvent {
        return items[position]
    }

    inner class IntegerDiffCallback(private val oldList: List<DayEvent>,
                                    private val newList: List<DayEvent>)
        : androidx.recyclerview.widget.DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int,
                                     newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int,
                                        newItemPosition: Int): Boolean {
            // Only day and hasEvents are compared, so a change to isSelected alone does not make
            // the diff redraw a row.
            return oldList[oldItemPosition].day == newList[newItemPosition].day
                    && oldList[oldItemPosition].hasEvents == newList[newItemPosition].hasEvents
        }
    }

    inner class ViewHolder(
            private val b: CalendarDayItemBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(b.root) {

        fun bind(item: DayEvent) {
            // Day 0 marks a padding cell. It shows a blank and its click listener is removed,
            // because a recycled holder may still carry the listener of a real day.
            b.day.text = if (item.day != 0) {
                b.dayContainer.setOnClickListener { changeSelection(item) }
                "${item.day}"
            } else {
                b.dayContainer.setOnClickListener(null)
                b.indicator.invisible()
                " "
            }
            // Both branches set the selection view and the text colour, so a recycled view never
            // keeps the look of the cell it showed before.
            if (item.isSelected) {
                b.selection.visible()
                b.day.setTextColor(b.root.context.color(R.color.white))
            } else {
                b.selection.invisible()
                b.day.setTextColor(b.root.context.color(R.color.dark_gray_basket))
            }
            b.indicator.visibility = if (item.hasEvents) View.VISIBLE else View.INVISIBLE
        }

        /**
         * The old flag is cleared before the new one is set, so tapping the cell that is already
         * selected keeps it selected. With currentSelected 5 and a tap on position 5, the flag
         * goes false and then true, and position 5 is redrawn twice.
         */
        private fun changeSelection(item: DayEvent) {
            items[currentSelected].isSelected = false
            val oldPos = currentSelected
            // layoutPosition is the holder's place in the current layout, and it is used as the
            // tapped cell's index in items.
            val newPos = layoutPosition
            currentSelected = newPos
            item.isSelected = true

            onClick(getDate(item.day))
            notifyItemChanged(oldPos)
            notifyItemChanged(newPos)
        }
    }

    /**
     * The Calendar starts at the current moment, so hour, minute and second are those of the call.
     * Month is zero-based as in Calendar, so month 0 and day 15 give the 15th of January. Calendar
     * is lenient by default, so day 31 with month 3 (April) rolls over to the 1st of May.
     */
    fun getDate(dayOfMonth: Int): Date {
        val date = Calendar.getInstance()
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        date.set(Calendar.MONTH, month)
        date.set(Calendar.YEAR, year)
        return date.time
    }
}
