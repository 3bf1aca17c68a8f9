/*
 * Checks two adapters directly, without an activity: the match list's month-header flag and the
 * events pager's month grid. The first builds matches with Gson from JSON holding only a 12-digit
 * date string and reads shouldShowMonth after assigning items. The second binds one pager page by
 * hand under a themed context and reads the day cells from the adapter of the page's inner
 * RecyclerView.
 */
package com.alletia.clubin.teams

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alletia.clubin.R
import com.alletia.clubin.activities.calendar.MonthYear
import com.alletia.clubin.adapters.CalendarAdapter
import com.alletia.clubin.adapters.events.CalendarDayAdapter
import com.alletia.clubin.adapters.events.CalendarPagerAdapter
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.ClubinEvent
import com.alletia.clubin.model.ClubinEventDate
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.extra.FullClubinEventDate
import com.google.gson.Gson
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the calendars rest on: month headers of the match list, the month grid of the events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubinApplication::class)
class TeamsCalendarRulesTest {

    @Test
    fun matchListShowsAMonthHeaderWhereTheMonthChanges() {
        // The listener does nothing, since only the computed flags are checked.
        val adapter = CalendarAdapter(object : CalendarAdapter.CalendarAdapterListener {
            override fun onClickCalendar(item: Match) = Unit
            override fun onClickBuyTickets(item: Match) = Unit
            override fun onClickBuyVipTickets(item: Match) = Unit
        })
        // The expected flags follow the month changes: the 5th opens December, the 20th stays in
        // it, and 10 January opens a new month.
        adapter.items = listOf("202612051800", "202612201800", "202701101800")
            .map { Gson().fromJson("""{"strDate":"$it"}""", Match::class.java) }
        assertEquals(listOf(true, false, true), adapter.items.map { it.shouldShowMonth })
    }

    @Test
    fun monthGridStartsOnMondayAndMarksTheDaysWithEvents() {
        // Calendar.set leaves seconds and milliseconds as they were at getInstance(); only the day
        // matters to the grid.
        val day = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 17, 19, 0) }.time
        val event = FullClubinEventDate(ClubinEvent(1, 0.0, 0.0, "Entreno", "", "", 1), null, ClubinEventDate(1, 1, day, day))
        // Events are keyed by year, then by month, so the pager finds December 2026's list through
        // those two keys.
        val pager = CalendarPagerAdapter(hashMapOf(2026 to mapOf(Calendar.DECEMBER to listOf(event)))) { _, _ -> }
        pager.items = listOf(MonthYear(Calendar.DECEMBER, 2026))
        // The page is inflated under AppTheme rather than under the bare application context.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val holder = pager.onCreateViewHolder(FrameLayout(context), 0)
        // Binding position 0 fills the inner grid for MonthYear(DECEMBER, 2026).
        pager.onBindViewHolder(holder, 0)

        val days = (holder.itemView.findViewById<RecyclerView>(R.id.calendarView).adapter as CalendarDayAdapter).items
        // 1 December 2026 is a Tuesday: one blank cell, then the 31 days
        assertEquals(32, days.size)
        // The leading blank cell has day 0, and the real days start at 1.
        assertEquals(listOf(0, 1), days.take(2).map { it.day })
        // Only the 17th, the event's day, has hasEvents set.
        assertEquals(listOf(17), days.filter { it.hasEvents }.map { it.day })
    }
}
