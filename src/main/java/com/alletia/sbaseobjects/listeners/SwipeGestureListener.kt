package com.alletia.sbaseobjects.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns flings into swipes: a fling longer than [SWIPE_THRESHOLD] px and faster than
 * [SWIPE_VELOCITY_THRESHOLD] px/s along its main axis calls the matching onSwipe hook.
 */
open class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}
    open fun onSwipeUp() {}
    open fun onSwipeDown() {}

    /**
     * GestureDetector drops the rest of a gesture whose down event is not consumed, so without
     * true here onFling is never called.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // e1 is null when the down event was not seen; such a fling is not a swipe.
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        // Ties go vertical. For example, dx 150 with dy -40 and velocityX 300 gives onSwipeRight.
        if (abs(dx) > abs(dy)) {
            // The comparisons are strict, so exactly 100 px or 100 px/s still passes.
            if (abs(dx) < SWIPE_THRESHOLD || abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) return false
            if (dx > 0) onSwipeRight() else onSwipeLeft()
        } else {
            if (abs(dy) < SWIPE_THRESHOLD || abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) return false
            if (dy > 0) onSwipeDown() else onSwipeUp()
        }
        return true
    }

    companion object {
        const val SWIPE_THRESHOLD = 100
        const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
