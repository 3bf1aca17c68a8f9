package com.alletia.skotlinextensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs action on a new coroutine of the IO dispatcher; the returned Job can be joined or cancelled.
 */
fun background(action: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.IO).launch { action() }

/**
 * Waits delayMillis off the main thread, then runs action there too.
 */
fun backgroundDelayed(delayMillis: Long, action: suspend CoroutineScope.() -> Unit): Job = background {
    delay(delayMillis)
    action()
}

/**
 * Runs action on the main thread, as a child of this scope when there is one.
 */
fun CoroutineScope?.main(action: suspend CoroutineScope.() -> Unit): Job =
    (this ?: CoroutineScope(Dispatchers.Main)).launch(Dispatchers.Main) { action() }

@JvmName("mainOf")
fun main(scope: CoroutineScope?, action: suspend CoroutineScope.() -> Unit): Job = scope.main(action)

/**
 * Runs action on the main thread, on a scope of its own.
 */
@JvmName("mainOf")
fun main(action: suspend CoroutineScope.() -> Unit): Job = null.main(action)

fun CoroutineScope.io(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO) { action() }

/**
 * Runs action on the main thread; an exception it throws is logged instead of crashing the app.
 */
fun launchTryCatch(action: suspend CoroutineScope.() -> Unit): Job = CoroutineScope(Dispatchers.Main).launch {
    try {
        action()
    } catch (e: Exception) {
        e.elog("launchTryCatch")
    }
}

/**
 * The value of action, or null when it throws (the exception is logged).
 */
inline fun <T> safeCall(action: () -> T?): T? = try {
    action()
} catch (e: Exception) {
    elog(e, "safeCall")
    null
}
