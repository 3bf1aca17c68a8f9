/*
 * Supplies a composable per-day slot, callable as a BoxScope extension taking a Day, that emits
 * nothing for any day.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.alletia.scomposecomponents.helpers.Day

internal object SCalendarMonthForDayContent : @Composable (BoxScope.(Day) -> Unit) {
    @Composable
    override fun invoke(
        boxScope: BoxScope,
        it: Day
    ) {  }
}
