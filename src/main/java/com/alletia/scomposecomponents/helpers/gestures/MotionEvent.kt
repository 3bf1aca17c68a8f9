package com.alletia.scomposecomponents.helpers.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import com.smarttoolfactory.gesture.detectMotionEvents

/**
 * The last touch event a drawing surface got.
 */
enum class MotionEvent {
    Idle, Down, Move, Up
}

/**
 * Reports the down, moves and up of a pointer on this element (moves only from
 * [delayAfterDownInMillis] after the down).
 */
fun Modifier.pointerMotionEvents(
    onDown: (PointerInputChange) -> Unit = {},
    onMove: (PointerInputChange) -> Unit = {},
    onUp: (PointerInputChange) -> Unit = {},
    delayAfterDownInMillis: Long = 0L,
    key1: Any? = Unit,
): Modifier = pointerInput(key1) {
    // Detection restarts only when key1 changes. With the default Unit, the callbacks from the
    // first composition stay in use.
    detectMotionEvents(onDown, onMove, onUp, delayAfterDownInMillis)
}
