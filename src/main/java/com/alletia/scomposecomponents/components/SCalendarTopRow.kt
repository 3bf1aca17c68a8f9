/*
 * Draws a calendar's month header row: an optional back arrow, the shown month's title, and an
 * optional forward arrow, spread across the full width. The title and both arrow checks read
 * internalMonth, which this code never writes. Arrow taps only launch a coroutine on the caller's
 * scope that animates the pager one page back or forward. A missing arrow is replaced by a fixed
 * spacer, so the title keeps the same place whether or not arrows show.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.alletia.scomposecomponents.helpers.CapitalizeMonthMode
import com.alletia.scomposecomponents.helpers.Day
import com.alletia.scomposecomponents.helpers.Month
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.capitalizeWords
import com.alletia.skotlinextensions.toString

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller supplies the pager, its coroutine scope, the month state and the bounds; this
 * function only reads them.
 */
@Composable
internal fun AnimatedVisibilityScope.SCalendarTopRow(
    topRowBackgroundColor: Color,
    previousMonthArrowResource: Int?,
    minDay: Day?,
    scope: CoroutineScope,
    pagerState: PagerState,
    customMonthText: ((Month) -> String?)?,
    calendarLocale: Locale,
    monthTextColor: Color,
    monthTextSize: TextUnit,
    monthTextWeight: FontWeight,
    nextMonthArrowResource: Int?,
    maxDay: Day?,
    internalMonth: MutableState<Month>,
    monthArrowTint: Color,
    monthCapitalizeMode: CapitalizeMonthMode
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(topRowBackgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The neighbours used for the arrow checks sit one month before and after the shown value.
        val previousMonth = internalMonth.value.previous
        val nextMonth = internalMonth.value.next

        // The back arrow needs an icon resource, and minDay must be null or report before()
        // against the previous month's lastDay, so one day inside that month is enough to allow
        // going back.
        if (previousMonthArrowResource != null && (minDay == null || minDay.before(previousMonth.lastDay))) {
            IconButton(
                onClick = {
                    scope.launch {
                        // The page moves relative to the pager's current page, not to
                        // internalMonth; any update of the month state from the page has to happen
                        // outside this row.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                }
            ) {
                Icon(
                    painter = painterResource(previousMonthArrowResource),
                    contentDescription = null,
                    tint = monthArrowTint
                )
            }
        } else {
            // This width takes the place of an IconButton, so the weighted title stays centred
            // whether or not an arrow is drawn.
            FillSpacer(48.dp)
        }

        // The lambda runs on every recomposition; a null lambda or a null result falls through to
        // the formatted name below.
        val customText = customMonthText?.invoke(internalMonth.value)
        val currentMonthName = if (customText != null) {
            customText
        } else {
            // The LLLL letters ask for the stand-alone full month name in the given locale,
            // followed by the four-digit year.
            when (monthCapitalizeMode) {
                // Every mode formats with the "LLLL yyyy" pattern in calendarLocale and differs only
                // in the capitalization applied afterwards.
                CapitalizeMonthMode.None -> internalMonth.value.date.toString(
                    "LLLL yyyy",
                    locale = calendarLocale
                )

                CapitalizeMonthMode.First -> internalMonth.value.date.toString(
                    "LLLL yyyy",
                    locale = calendarLocale
                )
                    .capitalizeFirst(true)

                CapitalizeMonthMode.All -> internalMonth.value.date.toString(
                    "LLLL yyyy",
                    locale = calendarLocale
                ).capitalizeWords()
            }
        }
        // weight(1f) gives the title all the width left between the two side slots.
        Text(
            text = currentMonthName,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
            color = monthTextColor,
            fontSize = monthTextSize,
            fontWeight = monthTextWeight,
            textAlign = TextAlign.Center
        )
        // This mirrors the back arrow: maxDay must be null or report after() against the next
        // month's firstDay, so the arrow stays while any part of that month can be reached.
        if (nextMonthArrowResource != null && (maxDay == null || maxDay.after(nextMonth.firstDay))) {
            IconButton(
                onClick = {
                    scope.launch {
                        // As with the back arrow, this moves exactly one page from the pager's
                        // current page.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            ) {
                Icon(
                    painter = painterResource(nextMonthArrowResource),
                    contentDescription = null,
                    tint = monthArrowTint
                )
            }
        } else {
            FillSpacer(48.dp)
        }
    }
}
