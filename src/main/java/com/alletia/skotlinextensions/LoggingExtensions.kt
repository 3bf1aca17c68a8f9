/*
 * Thin helpers over android.util.Log: the warning, error and verbose variants log a string or
 * exception under a given tag or under the receiver's class name, the timing helpers measure a
 * block and hand a line to dlog, and callerLog builds a message from stack-trace lines. Several
 * helpers check BuildConfig.DEBUG so that release builds skip measuring or printing. Most of them
 * return the block's result or the receiver, so they can wrap an expression in place.
 */
package com.alletia.skotlinextensions

import android.content.Intent
import android.util.Log

fun String.wlog(tag: String) {
    Log.w(tag, this)
}

/**
 * ilog writes at debug level through Log.d, not at info level.
 */
fun String.ilog(tag: String) {
    Log.d(tag, this)
}

fun Exception.elog(tag: String = "Exception") {
    Log.e(tag, "Error: ${this.message}", this)
}

/**
 * The tag is the receiver's runtime class simple name; the Throwable overload below does the same
 * for errors that are not Exceptions.
 */
fun Any.elog(exception: Exception) {
    Log.e(this::class.java.simpleName, "Error: ${exception.message}", exception)
}

fun Any.elog(exception: Throwable) {
    Log.e(this::class.java.simpleName, "Error: ${exception.message}", exception)
}

/**
 * Wraps the message in a new Exception so that the log carries a stack trace taken from this
 * point.
 */
fun Any.elog(message: String) {
    elog(Exception(message))
}

fun Exception.velog(tag: String = "Exception") {
    Log.v(tag, "Error: ${this.message}", this)
}

fun Any.velog(exception: Exception) {
    Log.v(this::class.java.simpleName, "Error: ${exception.message}", exception)
}

fun Any.velog(exception: Throwable) {
    Log.v(this::class.java.simpleName, "Error: ${exception.message}", exception)
}

fun Any.velog(message: String) {
    velog(Exception(message))
}

inline fun String.dlog(tag: String) {
}

inline fun CharSequence.dlog(tag: String) {
}

/**
 *
 *      Method for logging the initial caller that has been calling the method where this is called from
 *
 */

inline fun CharSequence.callerLog(tag: String, steps: List<Int> = listOf(3, 4)) {
    val stack = Exception("tmp").stackTraceToString().split("\n")
    val string: StringBuilder = StringBuilder().append(this)
    steps.forEach {
        string.append(" << ").append(stack.getOrNull(it)?.replace("\tat ", ""))
    }
    string.toString().dlog(tag)
}

fun Any.callerLogString(steps: List<Int> = listOf(3, 4)): MutableList<String?> {
    val stringList = mutableListOf<String?>()
    val stack = Exception("tmp").stackTraceToString().split("\n")
    steps.forEach {
        // Unlike callerLog, out-of-range steps are skipped here, so the returned list can be
        // shorter than steps.
        val step = stack.getOrNull(it)?.replace("\tat ", "")
        step?.let {
            stringList.add(it)
        }
    }
    return stringList
}

/**
 *
 *      Method for logging how much time taken to complete some code action, where this is called
 *
 *      if [warnIfHigherThan] is called, the log will ony be printed if the execution time took
 *      higher than [warnIfHigherThan] in ms
 *
 */

inline fun <T> Any?.time(description: String, warnIfHigherThan: Long = 0L, action: () -> T): T {
    // In release builds the action runs unmeasured; with the default threshold of 0 every debug
    // run passes the check, while a threshold of 50 drops runs that take under 50 ms.
    return if (BuildConfig.DEBUG) {
        val start = System.currentTimeMillis()
        val result = action()
        val end = System.currentTimeMillis()
        val duration = end - start
        if (duration >= warnIfHigherThan) {
            "$description: ${duration}ms".dlog(this?.javaClass?.simpleName ?: "Logging")
        }
        result
    } else {
        action()
    }
}

inline fun <T> Any.newTime(description: String, warnIfHigherThan: Long = 0L, action: () -> T): T {
    return if (BuildConfig.DEBUG) {
        val start = System.currentTimeMillis()
        val result = action()
        val end = System.currentTimeMillis()
        val duration = end - start
        if (duration >= warnIfHigherThan) {
            "$description: ${duration}ms".dlog(javaClass.simpleName)
        }
        result
    } else {
        action()
    }
}

/**
 * There is no DEBUG check here, and the threshold is compared in nanoseconds, so 1 ms must be
 * passed as 1_000_000.
 */
inline fun <T> Any?.timeNanos(description: String, warnIfHigherThan: Long = 0L, action: () -> T): T {
    val start = System.nanoTime()
    val result = action()
    val end = System.nanoTime()
    val duration = end - start
    if (duration >= warnIfHigherThan) {
        "$description: $duration ns".dlog(this?.javaClass?.simpleName ?: "Logging")
    }
    return result
}

/**
 * Returns the elapsed milliseconds instead of the action's result.
 */
inline fun Any?.getTime(description: String, warnIfHigherThan: Long = 0L, action: () -> Unit): Long {
    val start = System.currentTimeMillis()
    action()
    val end = System.currentTimeMillis()
    val duration = end - start
    if (duration >= warnIfHigherThan) {
        "$description: ${duration}ms".dlog(this?.javaClass?.simpleName ?: "Logging")
    }
    return duration
}

inline fun Any?.getTimeNanos(description: String, warnIfHigherThan: Long = 0L, action: () -> Unit): Long {
    val start = System.nanoTime()
    action()
    val end = System.nanoTime()
    val duration = end - start
    if (duration >= warnIfHigherThan) {
        "$description: $duration ns".dlog(this?.javaClass?.simpleName ?: "Logging")
    }
    return duration
}
inline fun <T> Any?.timeDebug(description: String, action: () -> T): T {
    val start = System.currentTimeMillis()
    val result = action()
    val end = System.currentTimeMillis()
    return result
}

/**
 *
 *      Method Fast Log
 *
 */

fun  <T> T.fastLog(
    tag: String = "Log",
    prefix: String = "",
    asJson: Boolean = false,
    showOnRelease: Boolean = false,
    suffix: String = ""
): T {
    // Returns the receiver so the call can be chained inside an expression; showOnRelease lets the
    // line print outside debug builds, and asJson swaps toString for getJson.
    if (BuildConfig.DEBUG || showOnRelease) Log.d(tag, prefix + (if (asJson) getJson() else toString()) + suffix)
    return this
}

fun elog(exception: Throwable, tag: String) {
    Log.e(tag, "Error: ${exception.message}", exception)
}

fun velog(exception: Throwable, tag: String) {
    Log.v(tag, "Error: ${exception.message}", exception)
}

@JvmName("dlogTagged")
fun dlog(message: String, tag: String) {
    message.dlog(tag)
}

/**
 * Logs the action, data and extras of this intent.
 */
fun Intent?.log(tag: String) {
    // A null intent still prints, as Intent[null] data=null extras=null, because every access is
    // safe-called.
    Log.d(tag, "Intent[${this?.action}] data=${this?.data} extras=${this?.extras?.keySet()?.associateWith { this.extras?.get(it) }}")
}
