package com.alletia.skotlinextensions

import android.content.Context
import android.os.PowerManager

val Context.powerManager: PowerManager
    get() = getSystemService(Context.POWER_SERVICE) as PowerManager

/**
 * Builds a wake lock whose flags combine FULL_WAKE_LOCK with the optional wake-up and on-after-release
 * flags, each only when requested.
 */
fun Context.newWakeLock(
    wakeUp: Boolean = true,
    onAfterRelease: Boolean = false,
    tag: String = "wakelock_${System.currentTimeMillis()}"
): PowerManager.WakeLock =
    powerManager.newWakeLock(
        when (wakeUp) {
            // For example, wakeUp true with onAfterRelease false gives FULL_WAKE_LOCK or
            // ACQUIRE_CAUSES_WAKEUP.
            true -> PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP
            else -> PowerManager.FULL_WAKE_LOCK
        }.let {
            if (onAfterRelease) it or PowerManager.ON_AFTER_RELEASE
            else it
        },
        tag
    )
