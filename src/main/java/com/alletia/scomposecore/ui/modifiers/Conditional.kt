package com.alletia.scomposecore.ui.modifiers

import androidx.compose.ui.Modifier

/**
 * Returns modifier() if condition is true, otherwise elseModifier(), which by default leaves the
 * chain unchanged.
 */
fun Modifier.conditional(
    condition: Boolean,
    elseModifier: Modifier.() -> Modifier = { this },
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) modifier() else elseModifier()
}
