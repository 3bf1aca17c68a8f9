/*
 * Stand-in for com.github.guilhe:keyboard-events, which the registry does not serve: only the
 * members SKeyboardActivity calls. The keyboard counts as open while the window's IME insets are
 * visible; every layout of a bound activity publishes the state when it changes.
 */
package com.github.guilhe.keyboardevents

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

enum class KeyboardState { OPEN, CLOSED }

object KeyboardStateLiveData {
    private val state = MutableLiveData<KeyboardState>()

    fun getState(): LiveData<KeyboardState> = state

    internal fun publish(value: KeyboardState) {
        if (state.value != value) state.value = value
    }
}

fun Activity.isKeyboardOpen(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return false
    return insets.isVisible(WindowInsetsCompat.Type.ime())
}

/**
 * Listens to the activity's layouts until it is destroyed.
 */
fun Activity.bindKeyboardStateEvents() {
    val root = window.decorView
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        KeyboardStateLiveData.publish(if (isKeyboardOpen()) KeyboardState.OPEN else KeyboardState.CLOSED)
    }
    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    (this as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    })
}
