/*
 * Sends a view's touch events through a gesture detector built from the given swipe listener, and
 * installs the touch listener as soon as the object is constructed.
 */
package com.alletia.sbaseobjects.objects

import android.annotation.SuppressLint
import android.view.View

import androidx.core.view.GestureDetectorCompat

import com.alletia.sbaseobjects.listeners.SwipeGestureListener

class SwipeDetector(private val view: View, private val swipeListener: SwipeGestureListener) {

    private val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(view.context, swipeListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initGesture() {
        view.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event)) {
                true
            } else {
                // Events the detector does not consume go back to the view, so the view's own
                // touch handling still runs.
                v.onTouchEvent(event)
            }
        }
    }

    init {
        initGesture()
    }
}
