/*
 * Builds a text gauge of JVM heap use in a caller-supplied StringBuilder and then logs it,
 * optionally adding a second line with native heap figures. The builder is cleared first, so
 * afterwards it holds only the latest report. With onlyBuilder that report is all the caller gets.
 * bytesToMegabytes turns every byte count into a display value.
 */
package com.alletia.skotlinextensions

import android.os.Debug
import android.util.Log
import kotlin.math.roundToInt

fun Any.logMemory(withNative: Boolean = false, tag: String? = null, onlyBuilder: Boolean = false, stringBuilder: StringBuilder = StringBuilder()) {
    val freeMem = Runtime.getRuntime().freeMemory()
    val totalMem = Runtime.getRuntime().totalMemory()
    val usedMem = totalMem - freeMem

    stringBuilder.clear()

    // The bar has 20 cells of 5% each, so 30 MB used of 40 MB total gives 0.75 * 20 = 15 '='
    // cells.
    val memoryPercentage = (usedMem.toDouble() / totalMem.toDouble() * 20).roundToInt()

    if (withNative) {
        // The seven spaces make "Memory [" (8 characters) as wide as "Native Memory [" (15
        // characters), so both bars line up.
        stringBuilder.append("       ")
    }
    stringBuilder.append("Memory [")

    for (i in 1..20) {
        stringBuilder.append(if (i <= memoryPercentage) "=" else " ")
    }

    stringBuilder.append("] ${usedMem.bytesToMegabytes().round(2)}MB / ${totalMem.bytesToMegabytes().round(2)}MB (Free: ${freeMem.bytesToMegabytes().round(2)}MB)")

    if (withNative) {
        val nativeUsed = Debug.getNativeHeapAllocatedSize()
        val nativeFree = Debug.getNativeHeapSize()
        val nativeSize = Debug.getNativeHeapFreeSize()

        // Uses the same 20-cell scale, with allocated native bytes divided by
        // Debug.getNativeHeapSize().
        val nativeMemoryPercentage = (nativeUsed.toDouble() / nativeFree.toDouble() * 20).roundToInt()
        stringBuilder.append("\n")
        stringBuilder.append("Native Memory [")

        for (i in 1..20) {
            stringBuilder.append(if (i <= nativeMemoryPercentage) "=" else " ")
        }

        stringBuilder.append("] ${nativeUsed.bytesToMegabytes().round(2)}MB / ${nativeFree.bytesToMegabytes().round(2)}MB (Free: ${nativeSize.bytesToMegabytes().round(2)}MB)")
        stringBuilder.toString()
    }

    // The report is built but not logged, so the caller reads it from stringBuilder.
    if (onlyBuilder) {
        return
    }

    // With a tag the text goes to Log.d; without one it goes to dlog on the receiver.
    if (tag != null) {
        Log.d(tag, stringBuilder.toString())
    } else this@logMemory.dlog(stringBuilder.toString())
}

/**
 * Uses binary megabytes, so 1,572,864 bytes becomes 1.5.
 */
fun Long.bytesToMegabytes(): Double {
    return this / (1024.0 * 1024.0)
}
