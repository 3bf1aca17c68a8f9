/*
 * Shifts content up by the scroll position so it moves with a scrolling container; null leaves it
 * in place.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity

fun Modifier.translateWith(scrollState: ScrollState?): Modifier = composed {
    val density = LocalDensity.current
    if(scrollState != null) {
        // Scroll value is in pixels, hence the density conversion.
        offset(y = with(density) { (scrollState.value * -1).toDp() })
    } else
        Modifier
}
