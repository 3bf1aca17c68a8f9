/*
 * Renders one page of a paged calendar. Given a page index, it works out which month that page
 * shows, then lays out the month by passing every stored display setting to SCalendarMonthFor
 * inside a full-size Column. The class itself implements the composable PagerScope-extension
 * function type taking an Int, so an instance can be handed directly to a pager as its page
 * content. numPages and initialPage are Compose State values read while each page composes, so a
 * change to either recomposes the pages that read them.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import com.alletia.scomposecomponents.helpers.Day
import com.alletia.scomposecomponents.helpers.Month

import java.util.Locale

/**
 * Keeps the calendar's whole configuration in read-only constructor fields. They are only
 * forwarded, never changed.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class SCalendarPageContent(
    private val initialMonth: Month,
    private val numPages: State<Int>,
    private val initialPage: State<Int>,
    private val calendarLocale: Locale,
    private val showTodayIndicator: Boolean,
    private val todayIndicator: @Composable BoxScope.() -> Unit,
    private val todayTextColor: Color,
    private val todayFontWeight: FontWeight,
    private val selectedDayFontWeight: FontWeight,
    private val otherFontWeight: FontWeight,
    private val selectedDays: List<Day>,
    private val selectedDayIndicatorColor: Color,
    private val selectedDayIndicator: @Composable BoxScope.(Day) -> Unit,
    private val remarkableDays: List<Pair<Color, List<Day>>>,
    private val remarkableDaysIndicatorSize: Dp,
    private val remarkableDayIndicator: @Composable (Color) -> Unit,
    private val selectedDayTextColor: Color,
    private val customDayDraw: @Composable BoxScope.(Day) -> Unit,
    private val onDayClicked: (Day) -> Unit,
    private val onDayClickedShape: Shape,
    private val dayTextColor: Color,
    private val daysOfWeekBackgroundColor: Color,
    private val daysOfWeekTextColor: Color,
    private val daysOfWeekFontWeight: FontWeight,
    private val daysOfWeekTextTransformation: (String) -> String,
    private val showPreviousAndNextMonthDays: Boolean,
    private val minDay: Day,
    private val maxDay: Day,
    private val weekdayTextSize: TextUnit,
    private val maxVisibleIndicators: Int
) : @Composable (PagerScope.(Int) -> Unit) {

    // Runs for each page the pager composes. pagerScope is received but not used.
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // A single page always shows the initial month; otherwise the month is offset from the initial page
        val month =
            if (numPages.value == 1) {
                // With one page the page index is ignored, so whatever index the pager passes, the
                // same month appears.
                initialMonth
            } else {
                // The offset is page minus initialPage. For example, with initialPage 5, page 7
                // calls add(2) and page 3 calls add(-2).
                initialMonth.add(page - initialPage.value)
            }
        // fillMaxSize(1f) gives the column all of the width and height the page provides.
        Column(
            modifier = Modifier
                .fillMaxSize(1f)
        ) {
            // Arguments are passed by position, so their order here must match the parameter order
            // of SCalendarMonthFor. Adding or reordering a field means checking this call.
            SCalendarMonthFor(
                month,
                calendarLocale,
                showTodayIndicator,
                todayIndicator,
                todayTextColor,
                todayFontWeight,
                selectedDayFontWeight,
                otherFontWeight,
                selectedDays,
                selectedDayIndicatorColor,
                selectedDayIndicator,
                remarkableDays,
                remarkableDaysIndicatorSize,
                remarkableDayIndicator,
                selectedDayTextColor,
                customDayDraw,
                onDayClicked,
                onDayClickedShape,
                dayTextColor,
                daysOfWeekBackgroundColor,
                daysOfWeekTextColor,
                daysOfWeekFontWeight,
                daysOfWeekTextTransformation,
                showPreviousAndNextMonthDays,
                minDay,
                maxDay,
                weekdayTextSize,
                maxVisibleIndicators
            )
        }
    }
}
