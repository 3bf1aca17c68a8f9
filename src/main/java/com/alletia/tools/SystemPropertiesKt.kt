/*
 * Gets the hwui max texture allocation size, never below 100 MB, and caches it in MAX_BITMAP_SIZE
 * on first access.
 */
@file:JvmName("SystemPropertiesKt")

package com.alletia.tools

val MAX_BITMAP_SIZE by lazy {
    getPanelFrameSize()
}

fun getPanelFrameSize(): Int {
    val fallback = 100 * 1024 * 1024 // default is 100MB or higher
    val maxBitmapSize = SystemProperties
        .read("ro.hwui.max_texture_allocation_size", fallback.toString())
        .toIntOrNull()
    // A missing or non-numeric value becomes 0, so the fallback applies.
    return maxOf(maxBitmapSize ?: 0, fallback)
}
