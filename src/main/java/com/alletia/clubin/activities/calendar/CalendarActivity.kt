/*
 * Shows a team's events month by month: a ViewPager2 of MonthYear pages that grows by one month
 * whenever either end is reached, and a list below it. Selecting a page fetches that month's
 * events, turns them into one entry per date, and stores them in mapYearMonth for the grids and
 * the list. Tapping a day narrows the list using the stored month.
 */
package com.alletia.clubin.activities.calendar

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.alletia.clubin.R
import com.alletia.clubin.adapters.events.CalendarPagerAdapter
import com.alletia.clubin.adapters.events.EventAdapter
import com.alletia.clubin.databinding.ActivityCalendarBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinActivity
import com.alletia.clubin.model.extra.FullClubinEvent
import com.alletia.clubin.model.extra.FullClubinEventDate
import com.alletia.skotlinextensions.addEventToCalendar
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.dayOfMonthInt
import com.alletia.skotlinextensions.monthInt
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.yearInt
import java.util.Calendar
import java.util.Date

/**
 * The team's events (trainings and others) month by month: a pager of month grids marking the days
 * with events, and below it the events of the month, or of the day picked in the grid.
 */
class CalendarActivity : ClubinActivity(), EventAdapter.EventListener {

    /**
     * Inflated on first access, which also sets the content view; that first access happens in
     * onCreate, so the layout exists before any listener is set.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCalendarBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Falls back to 0 when the intent has no team id, and is sent as is with every month request.
     */
    private val baseTeamId: Int by lazy { intent.getIntExtra("baseTeamId", 0) }

    // year -> month -> the event dates of that month, as the month pages read them
    private val mapYearMonth = HashMap<Int, Map<Int, List<FullClubinEventDate>>>()
    private val pagerAdapter by lazy { CalendarPagerAdapter(mapYearMonth) { date, _ -> showDay(date) } }
    private val eventAdapter by lazy { EventAdapter(true, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { onBackPressed() }
        binding.list.adapter = eventAdapter

        val today = Date()
        // Starts with the previous, current and next month, with today's month at index 1; in
        // January this gives December of the year before, January and February.
        pagerAdapter.items = (-1..1).map { monthYear(today, it) }
        binding.calendarPager.adapter = pagerAdapter
        binding.calendarPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Read before any page is added, so loadMonth below gets the month that was
                // actually selected, even after the index shift.
                val item = pagerAdapter.items[position]
                // One more month is added at either end as it is reached
                if (position == 0) {
                    pagerAdapter.addFirst(monthYear(item, -1))
                    // addFirst moves every page one index right, so jumping to 1 without animation
                    // keeps the same month on screen.
                    binding.calendarPager.setCurrentItem(1, false)
                } else if (position == pagerAdapter.items.size - 1) {
                    pagerAdapter.addLast(monthYear(item, 1))
                }
                loadMonth(item)
            }
        })
        // Selecting the current month loads it
        binding.calendarPager.setCurrentItem(1, false)
        ClubinDatamanager.eventCategories { _, _ -> }
    }

    /**
     * Pins the day to the first, then adds months and lets Calendar roll the year; for example,
     * offset -1 from a January date gives December of the previous year.
     */
    private fun monthYear(date: Date, offset: Int) = Calendar.getInstance().run {
        time = date
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, offset)
        MonthYear(get(Calendar.MONTH), get(Calendar.YEAR))
    }

    private fun monthYear(item: MonthYear, offset: Int) = Calendar.getInstance().run {
        set(item.year, item.month, 1)
        add(Calendar.MONTH, offset)
        MonthYear(get(Calendar.MONTH), get(Calendar.YEAR))
    }

    /**
     * Asks for the events from the first day of the month at 00:00 to its last day at 23:59.
     */
    private fun loadMonth(item: MonthYear) {
        val start = Calendar.getInstance().apply { set(item.year, item.month, 1, 0, 0, 0) }
        // Copies the start and moves to the month's actual last day, so February ends on the 28th
        // or 29th; the seconds stay at 0 from the start.
        val end = (start.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }
        // LLLL is the stand-alone month name, so the label reads as the month name followed by the
        // year.
        binding.label.text = capitalizeFirst(start.time.toString("LLLL yyyy"))
        ClubinDatamanager.eventList(start.time, end.time, baseTeamId) { success, message, events ->
            if (!success) message.alertDialog(this, R.style.ClubinDialog)
            // Also runs after a failure, once the alert is shown, with whatever events the
            // callback passed.
            showMonth(item, events)
        }
    }

    private fun showMonth(item: MonthYear, events: List<FullClubinEvent>) {
        // Dates of the returned events that start in another month or year are dropped, and the
        // rest are ordered by start time.
        val dates = events.explode().filter { it.date.dateStart.monthInt == item.month && it.date.dateStart.yearInt == item.year }
            .sortedBy { it.date.dateStart }
        mapYearMonth[item.year] = (mapYearMonth[item.year] ?: mapOf()) + (item.month to dates)
        pagerAdapter.notifyDataSetChanged()
        eventAdapter.items = dates
    }

    private fun showDay(date: Date) {
        // A month that is not loaded yet gives an empty list; otherwise only entries starting on
        // the tapped day remain.
        eventAdapter.items = mapYearMonth[date.yearInt]?.get(date.monthInt).orEmpty()
            .filter { it.date.dateStart.dayOfMonthInt == date.dayOfMonthInt }
    }

    override fun addToCalendar(item: FullClubinEventDate) {
        addEventToCalendar(item.date.dateStart.time, item.event.title, item.event.description, item.event.location)
    }
}

/**
 * Yields one FullClubinEventDate per event and date pair, in event order and then date order; an
 * event with no dates adds nothing.
 */
fun List<FullClubinEvent>.explode(): List<FullClubinEventDate> {
    return mutableListOf<FullClubinEventDate>().apply {
        this@explode.forEach { event ->
            event.dates.forEach { date ->
                add(FullClubinEventDate(event.event, event.category, date))
            }
        }
    }
}
