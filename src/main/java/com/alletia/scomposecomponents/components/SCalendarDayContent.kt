/*
 * Callable object that ignores its BoxScope and Day arguments, emits no UI and always returns
 * null.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.alletia.scomposecomponents.helpers.Day

public object SCalendarDayContent {
    @Composable
    public operator fun invoke(
        scope: BoxScope,
        day: Day,
    ): Nothing? {
        // renders nothing
        return null
    }
}
