/*
 * Turns raw touch events into press state. A down event sets the pressed scale and elevation and
 * reports true. An up or cancel event restores the rest values and reports false. The secondary
 * constructor gives it a fresh elevation state and zero elevations, so only the scale and callback
 * matter there.
 */
package com.alletia.scomposecore.ui.component

import android.view.MotionEvent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

internal class ScaleOnPressListener(
    private val pressedScale: Float,
    private val scale: MutableFloatState,
    private val pressedShadowElevation: Float,
    private val shadowElevation: Float,
    private val onPressed: (Boolean) -> Unit,
    private val elevation: MutableState<Dp>
) : (MotionEvent) -> Unit {

    /**
     * Sets the scale target on press and resets it to 1 on release, with no elevation to follow.
     */
    constructor(
        onPressed: (Boolean) -> Unit,
        pressedScale: Float,
        scale: MutableFloatState
    ) : this(pressedScale, scale, 0f, 0f, onPressed, mutableStateOf(Dp(0f)))

    override fun invoke(motionEvent: MotionEvent) {
        val action = motionEvent.action
        // Any other action returns early, so a move keeps the pressed values until the gesture
        // ends. A second finger's pointer down or up does not equal these codes either, so it also
        // returns early.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return
            }
            // Cancel is treated like up, so a gesture taken over by a scrolling parent still
            // restores the rest scale and elevation.
            this.elevation.value = Dp(this.shadowElevation)
            // The callback runs before the scale target changes, so it sees the old scale value.
            this.onPressed.invoke(false)
            this.scale.floatValue = 1f
        } else {
            // Elevation is set directly, not animated; only the scale is animated by the
            // composable that reads it.
            this.elevation.value = Dp(this.pressedShadowElevation)
            this.onPressed.invoke(true)
            this.scale.floatValue = this.pressedScale
        }
    }
}
