/*
 * Renders a paged month calendar with a navigation header, an optional month-and-year picker and a
 * grid of day cells. SCalendar maps each page of a HorizontalPager to a month by offsetting the
 * month parameter by page minus monthsBefore. On every composition it copies the pager position
 * into displayedMonth, and it reports changes through onMonthChange and onCurrentPageChange. Each
 * page calls SCalendarMonthFor, which builds a weekday header from the locale's first day of week
 * and then a fixed six-by-seven grid whose dates come from java.util.Calendar week-of-month
 * arithmetic. Selection, remarkable-day dots, today highlighting and the minDay/maxDay range are
 * applied cell by cell; SCalendarPreview shows two configurations.
 */
package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.alletia.scomposecomponents.R
import com.alletia.scomposecomponents.helpers.CapitalizeMonthMode
import com.alletia.scomposecomponents.helpers.Day
import com.alletia.scomposecomponents.helpers.Month
import com.alletia.scomposecomponents.helpers.colorsFor
import com.alletia.scomposecomponents.helpers.toCalendarDayOfWeek
import com.alletia.scomposecore.ui.component.images.ResourceImage
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.capitalizeWords
import com.alletia.skotlinextensions.nullIf
import com.alletia.skotlinextensions.toString
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

/**
 * The month parameter is the anchor that every page offset is measured from, and currentPage is an
 * offset in months from it, not an absolute pager index. minDay and maxDay limit both the arrows
 * and which cells are clickable. The state owned here is displayedMonth, notifiedMonth and
 * isExpanded.
 */
@Composable
fun SCalendar(
    modifier: Modifier = Modifier,
    month: Month = Month.currentMonth,
    onMonthChange: (changed: Month) -> Unit = {},
    locale: Locale = Locale.getDefault(),
    highlightToday: Boolean = false,
    todayIndicator: (@Composable BoxScope.() -> Unit)? = null,
    todayTextColor: Color = MaterialTheme.colors.onBackground,
    todayFontWeight: FontWeight = FontWeight.Bold,
    dayFontWeight: FontWeight = FontWeight.Normal,
    selectedDays: List<Day> = listOf(),
    selectedDayColor: Color = MaterialTheme.colors.secondary,
    selectedDayIndicator: @Composable BoxScope.(Day) -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp)
                .clip(CircleShape)
                .background(selectedDayColor)
        )
    },
    selectedFontWeight: FontWeight = FontWeight.Normal,
    remarkableDays: List<Pair<Color, List<Day>>> = listOf(),
    remarkableDaysIndicatorSize: Dp = 5.5.dp,
    remarkableDayIndicator: @Composable (Color) -> Unit = { color ->
        Box(modifier = Modifier.fillMaxHeight()) {
            Spacer(
                modifier = Modifier
                    .size(remarkableDaysIndicatorSize)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    },
    selectedDayTextColor: Color = MaterialTheme.colors.onSecondary,
    // Returning null keeps the default day content
    dayContent: @Composable BoxScope.(Day) -> Unit? = { null },
    titleColor: Color = MaterialTheme.colors.primary,
    titleFontSize: TextUnit = 16.sp,
    // E -> Monday, L -> August, d dd -> 3 31, y yyyy -> 2014
    titleFormat: String = "LLLL yyyy",
    collapsedTitleFormat: String = "LLLL",
    titleFontWeight: FontWeight = FontWeight.Bold,
    titleCapitalization: CapitalizeMonthMode = CapitalizeMonthMode.First,
    titleFormatter: ((month: Month) -> String)? = null,
    onDayClick: ((day: Day) -> Unit)? = null,
    dayShape: Shape? = null,
    dayTextColor: Color = MaterialTheme.colors.onBackground,
    backgroundColor: Color = MaterialTheme.colors.background,
    headerBackgroundColor: Color = MaterialTheme.colors.background,
    weekdayBackground: Color = MaterialTheme.colors.background,
    weekdayTextColor: Color = MaterialTheme.colors.onBackground,
    weekdayFontWeight: FontWeight = FontWeight.Normal,
    weekdayFormatter: (weekDay: String) -> String = { it },
    @DrawableRes previousMonthArrow: Int? = R.drawable.arrow_back,
    @DrawableRes nextMonthArrow: Int? = R.drawable.arrow_forward,
    arrowTint: Color = MaterialTheme.colors.primary,
    showAdjacentMonthDays: Boolean = true,
    minDay: Day? = null,
    maxDay: Day? = null,
    expandable: Boolean = false,
    userScrollEnabled: Boolean = true,
    weekdayFontSize: TextUnit = 14.sp,
    initiallyExpanded: Boolean = false,
    currentPage: Int = 0,
    onCurrentPageChange: (page: Int) -> Unit = {},
    maxVisibleIndicators: Int = Int.MAX_VALUE
) {
    // Month objects of the bounds; they decide how many pages exist and where the anchor month
    // sits among them.
    val minDayMonth = minDay?.monthObject
    val maxDayMonth = maxDay?.monthObject
    // displayedMonth is overwritten from the pager on every composition further down.
    // notifiedMonth holds the last month handed to onMonthChange and starts at month, so the first
    // composition reports nothing.
    var displayedMonth by remember { mutableStateOf(month) }
    var notifiedMonth by remember { mutableStateOf(month) }
    // Flipped by tapping the title, and only when expandable is true.
    var isExpanded by remember { mutableStateOf(initiallyExpanded) }

    // The back arrow is offered only while minDay lies before the first day of the displayed
    // month. The forward check mirrors this with maxDay and the last day. A null bound always
    // allows moving.
    val canGoBack = minDay == null || minDay.before(displayedMonth.firstDay)
    val canGoForward = maxDay == null || maxDay.after(displayedMonth.lastDay)

    // Page index of the anchor month. With a minDay it is month.monthsSince(minDayMonth). With
    // only a maxDay it is chosen so that the page at offset maxDayMonth.monthsSince(month) from
    // month is the last page, 1_999_999. With no bounds it is the middle page, 1_000_000, which
    // leaves a million pages on each side. It is keyed on month too, so a new anchor moves it.
    val monthsBefore by remember(minDayMonth, maxDayMonth, month) {
        derivedStateOf {
            when {
                minDayMonth != null -> month.monthsSince(minDayMonth)
                maxDayMonth != null -> 2_000_000 - (maxDayMonth.monthsSince(month).plus(1))
                else -> 2_000_000 / 2
            }
        }
    }
    // Both bounds give an exact count. For example, if maxDayMonth.monthsSince(minDayMonth) is 11,
    // there are 12 pages. With one bound or none, the pager gets a fixed 2_000_000 pages.
    val monthCount by remember(minDayMonth, maxDayMonth) {
        derivedStateOf {
            when {
                minDayMonth != null && maxDayMonth != null -> {
                    maxDayMonth.monthsSince(minDayMonth) + 1
                }
                else -> 2_000_000
            }
        }
    }

    val scope = rememberCoroutineScope()
    // initialPage is read only when the state is first created. Later changes of month reach the
    // pager through the LaunchedEffect below.
    val pagerState: PagerState = rememberPagerState(
        initialPage = monthsBefore + currentPage,
        pageCount = { monthCount }
    )
    // Whenever the caller passes a new month, the pager jumps back to that month plus the
    // currentPage offset. Without this, the remembered pager would keep its old index.
    LaunchedEffect(month) {
        pagerState.scrollToPage(monthsBefore + currentPage)
    }
    // Reports the page relative to the anchor. For example, with monthsBefore 1_000_000, page
    // 1_000_002 is reported as 2, so a caller can feed it back as currentPage.
    LaunchedEffect(pagerState.currentPage) {
        onCurrentPageChange(pagerState.currentPage - monthsBefore)
    }

    // Derived from the pager, not from user clicks. With monthsBefore 1_000_000 and currentPage
    // 999_999, this is month.add(-1), the month before the anchor.
    displayedMonth = month
        .add(pagerState.currentPage - monthsBefore)

    val firstDayOfWeek = (Calendar.getInstance(locale).firstDayOfWeek - 1).nullIf(0) ?: 7
    val weekDays = mutableListOf<DayOfWeek>()
    for (index in 0 until 7) {
        val offset = firstDayOfWeek + index
        weekDays.add(DayOfWeek.of(offset.nullIf { day -> day > 7 } ?: (offset - 7)))
    }

    Column(
        modifier = modifier
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(headerBackgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One tap moves exactly one page. scrollToPage jumps without animation. When the arrow
            // is hidden, a 48dp spacer, the size of an IconButton, keeps the title centred.
            if (previousMonthArrow != null && canGoBack) {
                IconButton(
                    onClick = {
                        scope.launch {
                            pagerState
                                .scrollToPage(pagerState.currentPage - 1)
                        }
                    }
                ) {
                    ResourceImage(
                        resource = previousMonthArrow,
                        tint = arrowTint
                    )
                }
            } else {
                FillSpacer(48.dp)
            }
            // Takes the width left between the two arrow slots, and the whole area is the tap
            // target.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .clickable {
                        // When not expandable, a tap returns to page monthsBefore, the anchor
                        // month itself, ignoring any currentPage offset.
                        if (expandable) {
                            isExpanded = !isExpanded
                        } else {
                            scope.launch { pagerState.scrollToPage(monthsBefore) }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // A titleFormatter, when given, replaces both the date pattern and the
                // capitalization. While expanded, the title uses collapsedTitleFormat, which by
                // default shows only the month because the picker row shows the year.
                val titleToDisplay = (
                        titleFormatter?.invoke(displayedMonth) ?: displayedMonth.date.toString(
                            if (isExpanded)
                                collapsedTitleFormat
                            else
                                titleFormat,
                            locale = locale
                        ).let {
                            // Applied only to the pattern-formatted text, never to titleFormatter
                            // output.
                            when(titleCapitalization) {
                                CapitalizeMonthMode.None -> it
                                CapitalizeMonthMode.First -> it.capitalizeFirst(true)
                                CapitalizeMonthMode.All -> it.capitalizeWords()
                            }
                        }
                        )
                Text(
                    text = titleToDisplay,
                    color = titleColor,
                    fontSize = titleFontSize,
                    textAlign = TextAlign.Center,
                    fontWeight = titleFontWeight,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // Mirror of the back arrow, one page forward, gated by canGoForward.
            if (nextMonthArrow != null && canGoForward) {
                IconButton(
                    onClick = {
                        scope.launch {
                            pagerState
                                .scrollToPage(pagerState.currentPage + 1)
                        }
                    }
                ) {
                    ResourceImage(
                        resource = nextMonthArrow,
                        tint = arrowTint
                    )
                }
            } else {
                FillSpacer(48.dp)
            }
        }

        // Month picker shown while the title is expanded
        VExpandVisibility(isExpanded) {
            // Picker body: a year row with twelve-month jumps above a flowing grid of the twelve
            // month names.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(headerBackgroundColor)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The year-back arrow appears only if minDay lies before the last day of the
                    // month twelve months earlier, so the jump lands on a month that still holds
                    // an allowed day.
                    if (previousMonthArrow != null &&
                        (minDay == null || minDay.before(displayedMonth.add(-12).lastDay))
                    ) {
                        IconButton(
                            onClick = {
                                scope.launch {
                                    // Twelve pages is one year, because each page is one month.
                                    pagerState
                                        .scrollToPage(pagerState.currentPage - 12)
                                }
                            }
                        ) {
                            ResourceImage(
                                resource = previousMonthArrow,
                                tint = arrowTint
                            )
                        }
                    } else {
                        FillSpacer(48.dp)
                    }
                    // Year of the displayed month, always with the fixed "yyyy" pattern, whatever
                    // the title format is.
                    Text(
                        text = displayedMonth.date.toString("yyyy", locale = locale),
                        color = titleColor,
                        fontSize = titleFontSize,
                        textAlign = TextAlign.Center,
                        fontWeight = titleFontWeight,
                        modifier = Modifier.weight(1f)
                    )
                    // The year-forward check mirrors this: maxDay must lie after the first day of
                    // the month twelve months ahead.
                    if (nextMonthArrow != null &&
                        (maxDay == null || maxDay.after(displayedMonth.add(12).firstDay))
                    ) {
                        IconButton(
                            onClick = {
                                scope.launch {
                                    pagerState
                                        .scrollToPage(pagerState.currentPage + 12)
                                }
                            }
                        ) {
                            ResourceImage(
                                resource = nextMonthArrow,
                                tint = arrowTint
                            )
                        }
                    } else {
                        FillSpacer(48.dp)
                    }
                }
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    mainAxisAlignment = MainAxisAlignment.Center
                ) {
                    // Each option is reached as a page offset from the displayed month. With
                    // August displayed (month 8), the option for 3 gets monthOffset -5, so tapping
                    // it scrolls five pages back to March of the same year.
                    for (monthNumber in 1..12) {
                        val monthOffset = monthNumber - displayedMonth.month
                        val monthOption = displayedMonth.add(monthOffset)
                        // titleFormatter, if set, also labels each option; otherwise the short
                        // "LLL" month name gets the same capitalization rule as the title.
                        val monthName = titleFormatter?.invoke(monthOption)
                            ?: monthOption.date.toString("LLL", locale = locale).let {
                                when (titleCapitalization) {
                                    CapitalizeMonthMode.None -> it
                                    CapitalizeMonthMode.First -> it.capitalizeFirst(true)
                                    CapitalizeMonthMode.All -> it.capitalizeWords()
                                }
                            }
                        Text(
                            text = monthName,
                            color = titleColor,
                            fontSize = titleFontSize,
                            fontWeight = titleFontWeight,
                            modifier = Modifier
                                .padding(8.dp)
                                .clickable {
                                    scope.launch {
                                        // Options are not checked against minDay or maxDay here;
                                        // the pager's page count bounds the scroll.
                                        pagerState.scrollToPage(pagerState.currentPage + monthOffset)
                                    }
                                }
                        )
                    }
                }
            }
        }

        // Pages are built lazily, so only the visible month and its neighbours compose a grid.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            userScrollEnabled = userScrollEnabled
        ) { page ->
            Column(modifier = Modifier.fillMaxSize()) {
                // Same mapping as displayedMonth. For example, page monthsBefore + 3 renders
                // month.add(3).
                SCalendarMonthFor(
                    month = month.add(page - monthsBefore),
                    locale = locale,
                    highlightToday = highlightToday,
                    todayIndicator = todayIndicator,
                    todayTextColor = todayTextColor,
                    todayFontWeight = todayFontWeight,
                    selectedDayFontWeight = selectedFontWeight,
                    dayFontWeight = dayFontWeight,
                    selectedDays = selectedDays,
                    selectedDayColor = selectedDayColor,
                    selectedDayIndicator = selectedDayIndicator,
                    remarkableDays = remarkableDays,
                    remarkableDaysIndicatorSize = remarkableDaysIndicatorSize,
                    remarkableDayIndicator = remarkableDayIndicator,
                    selectedDayTextColor = selectedDayTextColor,
                    dayContent = dayContent,
                    onDayClick = onDayClick,
                    dayShape = dayShape,
                    dayTextColor = dayTextColor,
                    weekdayBackground = weekdayBackground,
                    weekdayTextColor = weekdayTextColor,
                    weekdayFontWeight = weekdayFontWeight,
                    weekdayFormatter = weekdayFormatter,
                    showAdjacentMonthDays = showAdjacentMonthDays,
                    minDay = minDay,
                    maxDay = maxDay,
                    weekdayFontSize = weekdayFontSize,
                    maxVisibleIndicators = maxVisibleIndicators
                )
            }
        }
        FillSpacer(8.dp)
    }

    // Runs on each composition after displayedMonth is updated, so the callback fires once per
    // month change, with the new month, whether the change came from a swipe, an arrow, the picker
    // or a new month parameter.
    if (notifiedMonth != displayedMonth) {
        notifiedMonth = displayedMonth
        onMonthChange(notifiedMonth)
    }
}

/**
 * Declared on ColumnScope so each of the six week rows can use weight(1f) and share the height
 * left under the weekday header. Here selectedDayFontWeight and dayFontWeight default to Bold,
 * while SCalendar passes its own Normal defaults.
 */
@Composable
fun ColumnScope.SCalendarMonthFor(
    month: Month = Month.currentMonth,
    locale: Locale = Locale.getDefault(),
    highlightToday: Boolean = false,
    todayIndicator: (@Composable BoxScope.() -> Unit)? = null,
    todayTextColor: Color = MaterialTheme.colors.onBackground,
    todayFontWeight: FontWeight = FontWeight.Bold,
    selectedDayFontWeight: FontWeight = FontWeight.Bold,
    dayFontWeight: FontWeight = FontWeight.Bold,
    selectedDays: List<Day> = listOf(),
    selectedDayColor: Color = MaterialTheme.colors.secondary,
    selectedDayIndicator: @Composable BoxScope.(Day) -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp)
                .clip(CircleShape)
                .background(selectedDayColor)
        )
    },
    remarkableDays: List<Pair<Color, List<Day>>> = listOf(),
    remarkableDaysIndicatorSize: Dp = 5.5.dp,
    remarkableDayIndicator: @Composable (Color) -> Unit = { color ->
        Box(modifier = Modifier.fillMaxHeight()) {
            Spacer(
                modifier = Modifier
                    .size(remarkableDaysIndicatorSize)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    },
    selectedDayTextColor: Color = MaterialTheme.colors.onSecondary,
    // Returning null keeps the default day content
    dayContent: @Composable BoxScope.(Day) -> Unit? = { null },
    onDayClick: ((day: Day) -> Unit)? = null,
    dayShape: Shape? = null,
    dayTextColor: Color = MaterialTheme.colors.onBackground,
    weekdayBackground: Color = MaterialTheme.colors.background,
    weekdayTextColor: Color = MaterialTheme.colors.onBackground,
    weekdayFontWeight: FontWeight = FontWeight.Normal,
    weekdayFormatter: (weekDay: String) -> String = { it },
    showAdjacentMonthDays: Boolean = true,
    minDay: Day? = null,
    maxDay: Day? = null,
    weekdayFontSize: TextUnit = 14.sp,
    maxVisibleIndicators: Int = Int.MAX_VALUE
) {
    // Read once per composition and compared against each cell below.
    val currentDay = Day.currentDay
    // Converts java.util.Calendar numbering (Sunday 1 … Saturday 7) to ISO numbering (Monday 1 …
    // Sunday 7): Sunday gives 0, which becomes 7. Offsets above 7 wrap down by 7. For Locale.US
    // the first day is 7, so offsets 7..13 give Sunday, Monday … Saturday. A Monday-first locale
    // gives 1..7, Monday to Sunday.
    val firstDayOfWeek = (Calendar.getInstance(locale).firstDayOfWeek - 1).nullIf(0) ?: 7
    val weekDays = mutableListOf<DayOfWeek>()
    for (index in 0 until 7) {
        val offset = (firstDayOfWeek + index)
        weekDays.add(
            DayOfWeek.of(
                offset.nullIf { day ->
                    day > 7
                } ?: (offset - 7)
            )
        )
    }

    // Week header with days of the week
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(weekdayBackground)
            .padding(4.dp, 4.dp)
    ) {
        // threeten short display names, passed through weekdayFormatter so callers can trim or
        // recase them.
        val style = TextStyle.SHORT
        val weekdayModifier = Modifier
            .weight(1f)
            .padding(horizontal = 2.dp)
        weekDays.forEach { weekDay ->
            Text(
                text = weekdayFormatter(weekDay.getDisplayName(style, locale)),
                modifier = weekdayModifier,
                color = weekdayTextColor,
                fontSize = weekdayFontSize,
                fontWeight = weekdayFontWeight,
                textAlign = TextAlign.Center
            )
        }
    }

    // Finds the date of the first weekday in week 1 of the month. Where week 1 begins depends on
    // the Calendar's minimalDaysInFirstWeek for the locale.
    val firstWeekCalendar = Calendar.getInstance(locale)
    firstWeekCalendar.time = month.date
    firstWeekCalendar.set(Calendar.WEEK_OF_MONTH, 1)
    // If that date is in the same month and later than the 1st, the 1st lies in week 0. For
    // example, in a Monday-first locale that needs four days for week 1, a month starting on
    // Saturday has week 1 begin on the 3rd, so the grid starts at week 0. If week 1 already holds
    // the 1st, the date is the 1st or a day of the previous month, and the grid starts at week 1.
    firstWeekCalendar.set(Calendar.DAY_OF_WEEK, weekDays.first().toCalendarDayOfWeek())
    // Start one week earlier when the first of the month falls before week 1
    val firstWeek = if (
        Day(
            firstWeekCalendar.get(Calendar.DAY_OF_MONTH),
            firstWeekCalendar.get(Calendar.MONTH) + 1,
            firstWeekCalendar.get(Calendar.YEAR)
        ).month == month.month && firstWeekCalendar.get(Calendar.DAY_OF_MONTH) > 1
    ) 0 else 1

    // Always six rows of seven cells, 42 in all. That is enough for a month that starts on the
    // last column, and it keeps every page the same height. Rows may consist only of
    // adjacent-month dates.
    for (week in 0 until 6) {
        val weekOfMonth = firstWeek + week
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 4.dp, top = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fresh lenient Calendar per cell: setting WEEK_OF_MONTH and DAY_OF_WEEK on a date
            // in the month rolls into the previous or next month for edge cells, which produces
            // the adjacent-month dates.
            weekDays.forEach { weekDay ->
                val dayCalendar = Calendar.getInstance(locale)
                dayCalendar.time = month.date
                dayCalendar.set(Calendar.WEEK_OF_MONTH, weekOfMonth)
                dayCalendar.set(Calendar.DAY_OF_WEEK, weekDay.toCalendarDayOfWeek())
                // Calendar.MONTH counts from 0, hence the +1 to build a Day with months 1..12.
                val day = Day(
                    dayCalendar.get(Calendar.DAY_OF_MONTH),
                    dayCalendar.get(Calendar.MONTH) + 1,
                    dayCalendar.get(Calendar.YEAR)
                )
                // Compares month numbers only, to mark adjacent-month cells.
                val isCurrentMonth = day.month == month.month
                // A cell is out of range when minDay is after it or maxDay is before it. A null
                // bound never excludes a day.
                val isInRange = !(minDay != null && minDay.after(day) || maxDay != null && maxDay.before(day))
                // Both branches are identical except that dayShape, when given, clips the cell so
                // the click ripple follows the shape. Clicking needs a callback, an in-range day,
                // and either a current-month day or visible adjacent days.
                val dayModifier = if (dayShape != null) {
                    Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .clip(dayShape)
                        .clickable(
                            enabled = onDayClick != null && isInRange && (isCurrentMonth || showAdjacentMonthDays)
                        ) {
                            onDayClick?.invoke(day)
                        }
                } else {
                    Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .clickable(
                            enabled = onDayClick != null && isInRange && (isCurrentMonth || showAdjacentMonthDays)
                        ) {
                            onDayClick?.invoke(day)
                        }
                }
                Box(
                    modifier = dayModifier,
                    contentAlignment = Alignment.Center
                ) {
                    // dayContent runs inside the cell first. Only a null result draws the default
                    // content, and only for current-month days or when adjacent days are shown.
                    // Hidden adjacent cells stay empty but keep their space.
                    if (dayContent(day) == null && (isCurrentMonth || showAdjacentMonthDays)) {
                        // Box children stack in order, so the today indicator is drawn under the
                        // selection indicator, and both are under the number.
                        if (day == currentDay && highlightToday && todayIndicator != null) {
                            todayIndicator()
                        }
                        if (selectedDays.contains(day)) {
                            selectedDayIndicator(day)
                        }
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Colour precedence is selected, then today, then regular. A today
                            // outside the month is half transparent. A regular day is half
                            // transparent when outside the month or out of range.
                            Text(
                                text = day.day.toString(),
                                color = when {
                                    selectedDays.contains(day) -> selectedDayTextColor
                                    day == currentDay -> todayTextColor.copy(
                                        alpha = if (isCurrentMonth) 1f else 0.5f
                                    )
                                    else -> dayTextColor.copy(
                                        alpha = if (isCurrentMonth && isInRange) 1f else 0.5f
                                    )
                                },
                                fontWeight = when {
                                    // Weight precedence is the opposite of colour: today wins over
                                    // selected. This check uses sameDay while the colour check
                                    // uses equality.
                                    day.sameDay(currentDay) -> todayFontWeight
                                    selectedDays.contains(day) -> selectedDayFontWeight
                                    else -> dayFontWeight
                                }
                            )
                            // Colours of every remarkableDays entry whose list contains this day.
                            // Only a non-empty result adds the dot row under the number.
                            val remarkableColors = remarkableDays.colorsFor(day)
                            if (remarkableColors.isNotEmpty()) {
                                FlowRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    mainAxisAlignment = MainAxisAlignment.Center,
                                    mainAxisSpacing = 2.dp,
                                    crossAxisAlignment = FlowCrossAxisAlignment.Center,
                                    crossAxisSpacing = 2.dp
                                ) {
                                    // Dots past maxVisibleIndicators are skipped. For example,
                                    // with a limit of 3, a day in eight lists shows the first
                                    // three colours in list order.
                                    remarkableColors.forEachIndexed { index, color ->
                                        if (index < maxVisibleIndicators) {
                                            remarkableDayIndicator(color)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two previews render the same content on a white and a black background.
 */
@Preview(backgroundColor = 0xFFffffff, showBackground = true)
@Preview(backgroundColor = 0xFF000000, showBackground = true)
@Composable
fun SCalendarPreview() {
    val currentMonth: Month by remember { mutableStateOf(Month.currentMonth) }
    // Recreated on each composition. The first calendar's onDayClick adds a day to or removes it
    // from this list.
    val selectedDays: MutableList<Day> = mutableListOf(
        Day(3, 12, 2021),
        Day(16, 12, 2021),
        Day(28, 12, 2021)
    )
    // Day 16 appears in all eight lists, so that cell gets eight dots that FlowRow wraps across
    // lines.
    val remarkableDays = listOf(
        Color.Red to listOf(Day(3, 12, 2021), Day(4, 12, 2021), Day(16, 12, 2021)),
        Color.Yellow to listOf(Day(16, 12, 2021)),
        Color.Blue to listOf(Day(16, 12, 2021), Day(17, 12, 2021)),
        Color.Green to listOf(Day(16, 12, 2021)),
        Color.Black to listOf(Day(16, 12, 2021), Day(18, 12, 2021)),
        Color.Cyan to listOf(Day(16, 12, 2021)),
        Color.DarkGray to listOf(Day(16, 12, 2021)),
        Color.Gray to listOf(Day(16, 12, 2021)),
    )
    Surface {
        Column(
            modifier = Modifier
                .background(Color.LightGray),
            verticalArrangement = Arrangement.Top,
            Alignment.Start
        ) {
            // US locale, so weeks start on Sunday. minDay at 3 December 2021 hides the back arrow
            // once that month is shown and disables earlier cells.
            SCalendar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 12.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp, 4.dp, 8.dp, 8.dp)),
                month = currentMonth,
                locale = Locale.US,
                selectedDays = selectedDays,
                remarkableDays = remarkableDays,
                selectedDayTextColor = Color.White,
                onDayClick = {
                    if (it in selectedDays)
                        selectedDays.remove(it)
                    else
                        selectedDays.add(it)
                },
                backgroundColor = Color.White,
                headerBackgroundColor = Color.Yellow,
                weekdayTextColor = MaterialTheme.colors.primary,
                showAdjacentMonthDays = true,
                minDay = Day(3, 12, 2021)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Fixed to Month(8, 2021) with a Spanish locale. weekdayFormatter capitalizes the
            // short weekday names and strips their periods.
            SCalendar(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                month = Month(8, 2021),
                locale = Locale.forLanguageTag("es"),
                weekdayFormatter = {
                    it.capitalizeFirst().replace(".","")
                }
            )
        }
    }
}
