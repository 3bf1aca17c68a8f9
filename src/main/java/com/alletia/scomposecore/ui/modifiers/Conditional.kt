package com.alletia.scomposecore.ui.modifiers

import androidx.compose.ui.Modifier

/**
 * Returns modifier() if condition is true, otherwise ifFalse(), which by default leaves the
 * chain unchanged.
 */
fun Modifier.conditional(
    condition: Boolean,
    ifFalse: Modifier.() -> Modifier = { this },
    modifier: Modifier.() -> Modifier = { this }
): Modifier {
    return if (condition) modifier() else ifFalse()
}
