// Stand-in for SmartToolFactory's Compose-Extended-Gestures (com.github.SmartToolFactory), which the
// registry does not serve: only detectMotionEvents, which the signature fields call. It reports a
// pointer's down, each move while it stays pressed, and its up.
package com.smarttoolfactory.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged

/**
 * Calls [onDown] for the first pointer down, [onMove] for each of its moves (none in the first
 * [delayAfterDownInMillis] after the down) and [onUp] when it is lifted.
 */
suspend fun PointerInputScope.detectMotionEvents(
    onDown: (PointerInputChange) -> Unit = {},
    onMove: (PointerInputChange) -> Unit = {},
    onUp: (PointerInputChange) -> Unit = {},
    delayAfterDownInMillis: Long = 0L,
    requireUnconsumed: Boolean = true,
    pass: PointerEventPass = PointerEventPass.Main,
) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = requireUnconsumed, pass = pass)
        onDown(down)
        while (true) {
            val change = awaitPointerEvent(pass).changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) {
                onUp(change)
                break
            }
            if (change.positionChanged() && change.uptimeMillis - down.uptimeMillis >= delayAfterDownInMillis) {
                onMove(change)
            }
        }
    }
}
