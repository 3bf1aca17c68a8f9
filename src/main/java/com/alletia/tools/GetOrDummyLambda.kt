package com.alletia.tools

/**
 * Suspending extension that runs the action with this receiver, which may be null.
 */
suspend fun Any?.getOrDummy(action: Any?.() -> Unit) {
    action(this)
}
