package com.alletia.scomposecore.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.alletia.skotlinextensions.backgroundDelayed

/**
 * Modifier that extends a clickable modifier, using a delay param. This allows throttling click events and avoid double-click issues.
 *
 * @param delay required delay between clicks.
 * @param onClick handler for the click event.
 * @return Modifier
 */
internal fun Modifier.throttledClickable(
    delay: Long,
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier = composed {
    // Shared flag across recompositions; while true, further clicks are dropped until the delay
    // elapses.
    val isClicked = remember { mutableStateOf(false) }
    // Keyed on delay so a new delay value rebuilds the handler, but the flag itself survives.
    val clicked = remember(delay) {
        { action: () -> Unit ->
            if (!isClicked.value) {
                isClicked.value = true

                // Reset is scheduled before running the action, so the window closes even if the
                // action throws.
                backgroundDelayed(delay) {
                    isClicked.value = false
                }
                action()
            }
        }
    }
    val source = remember { MutableInteractionSource() }
    // No indication, so taps show no ripple; the remembered source keeps interaction state stable.
    clickable(
        interactionSource = source,
        indication = null,
        enabled = enabled,
        onClick = { clicked(onClick) }
    )
}
