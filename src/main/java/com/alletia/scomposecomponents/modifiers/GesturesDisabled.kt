/*
 * When disabled, intercepts every pointer change before child content sees it and consumes it,
 * calling onClick whenever a pointer is lifted; when not disabled, the modifier is returned
 * unchanged.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Disables gesture events
 * @param onClick called when element is clicked
 */
fun Modifier.gesturesDisabled(disabled: Boolean = true, onClick: (() -> Unit)? = null) =
    when {
        disabled -> pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass runs from ancestors to descendants, so consuming here
                    // blocks children from reacting.
                    awaitPointerEvent(PointerEventPass.Initial)
                        .changes
                        .forEach { pointerInputChange: PointerInputChange ->
                            if (!pointerInputChange.pressed &&
                                pointerInputChange.previousPressed
                            ) {
                                // A release is a change that was pressed before and is not pressed
                                // now, so onClick fires once for each lifted pointer.
                                onClick?.invoke()
                            }
                            pointerInputChange.consume()
                        }
                }
            }
        }

        else -> this
    }
