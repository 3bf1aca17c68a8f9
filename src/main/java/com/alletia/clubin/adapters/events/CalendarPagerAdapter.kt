/*
 * Pages through months, one MonthYear per item, and fills each page with a CalendarDayAdapter
 * whose day list is built on bind. mapYearMonth is keyed by year and then by zero-based Calendar
 * month, and its events decide which days are marked as having events. Pages can be added at
 * either end. A tap on a day reports the date together with its page and rebinds the two
 * neighbouring pages. selectday stores a date that the next matching page to bind selects once,
 * through the shared forceSelectDay and firstTime fields.
 */
package com.alletia.clubin.adapters.events

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alletia.clubin.activities.calendar.DayEvent
import com.alletia.clubin.activities.calendar.MonthYear
import com.alletia.clubin.databinding.CalendarMonthItemBinding
import com.alletia.clubin.model.extra.FullClubinEventDate
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class CalendarPagerAdapter(
        private val mapYearMonth: HashMap<Int, Map<Int, List<FullClubinEventDate>>>,
        private val onClick: (Date, MonthYear) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<CalendarPagerAdapter.ViewHolder>() {

    private val mItems = mutableListOf<MonthYear>()

    /**
     * Inserting at index 0 shifts every existing position by one, so the whole list is refreshed
     * rather than a single insert being notified.
     */
    fun addFirst(item: MonthYear) {
        mItems.add(0, item)
        notifyDataSetChanged()
    }

    fun addLast(item: MonthYear) {
        mItems.add(item)
        notifyItemInserted(mItems.size - 1)
    }

    var items: List<MonthYear>
        get() = mItems
        set(value) {
            mItems.clear()
            mItems.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CalendarMonthItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    private fun getItem(position: Int): MonthYear {
        return items[position]
    }

    inner class ViewHolder(private val b: CalendarMonthItemBinding)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(b.root) {

        private lateinit var mAdapter: CalendarDayAdapter

        fun bind(item: MonthYear) {

            val calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, item.month)
            calendar.set(Calendar.YEAR, item.year)
            calendar.set(Calendar.DAY_OF_MONTH, 1)

            //Days before
            var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
            // DAY_OF_WEEK counts 1 for Sunday up to 7 for Saturday. Subtracting one and moving
            // Sunday to 7 makes weeks start on Monday. A month starting on Wednesday gives 4, then
            // 3, and so two blank cells; a month starting on Sunday gives six blank cells.
            if (dayOfWeek == 0) dayOfWeek = 7

            // This is read before the loop below, because the loop reassigns calendar's time to
            // each event's start.
            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val days = mutableListOf<DayEvent>()

            for (i in 1 until dayOfWeek) {
                days.add(DayEvent(0))
            }

            for (i in 1..daysInMonth) {
                // A day has events when any event in this page's month starts on that day of
                // month. If the map has no entry for the year or the month, no day is marked.
                val event = mapYearMonth[item.year]?.get(item.month)?.firstOrNull { eventByMonth ->
                    calendar.time = eventByMonth.date.dateStart
                    i == calendar.get(Calendar.DAY_OF_MONTH)
                }
                days.add(DayEvent(day = i, hasEvents = event != null))
            }

            // A new day adapter is built on every bind. Its tap callback also rebinds the
            // neighbouring pages, so they rebuild their day lists from scratch.
            mAdapter = CalendarDayAdapter(item.month, item.year) {
                onClick(it, item)
                notifyItemChanged(layoutPosition + 1)
                notifyItemChanged(layoutPosition - 1)
            }.apply { this.items = days }
            b.calendarView.setOnClickListener { }
            b.calendarView.adapter = mAdapter
            // A forced day is applied once, on the first bind of the page whose month matches
            // that date.
            forceSelectDay?.takeIf { firstTime && isForcedMonth(it, item) }?.let {
                mAdapter.selectDay(it) {
                    onClick(it, item)
                }
                firstTime = false
            }
        }
    }

    /**
     * Both fields are shared by all holders. selectday sets them, and the first bind of a page in
     * the matching month uses them up.
     */
    private var forceSelectDay: Date? = null
    private var firstTime = true

    private fun isForcedMonth(date: Date, item: MonthYear): Boolean {
        val c = Calendar.getInstance().apply { this.time = date }
        return c.get(Calendar.MONTH) == item.month && c.get(Calendar.YEAR) == item.year
    }

    /**
     * Rebinds every page so that the page holding time can apply the forced day.
     */
    fun selectday(time: Date) {
        forceSelectDay = time
        firstTime = true
        notifyDataSetChanged()
    }
}
