package com.alletia.tools

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.tryCatch

/**
 * SystemInfo store information about current platform
 *
 * @param context
 *
 * @property osVersion Android API Level (Build.VERSION.SDK_INT)
 * @property osVersionName Android Version (Build.VERSION.RELEASE)
 * @property osBase Android Base OS (Build.VERSION.BASE_OS)
 * @property deviceModel (Build.MODEL)
 * @property deviceProduct (Build.PRODUCT)
 * @property deviceManufacturer (Build.MANUFACTURER)
 * @property deviceBrand (Build.BRAND)
 *
 * @property memoryAvailable System available memory (In bytes)
 * @property memoryAvailablePercent System available memory (In % between 0.0 & 1.0)
 * @property memoryTotal System total memory (In bytes)
 * @property memoryThreshold System critical memory level (In bytes)
 * @property memoryThresholdPercent System critical memory level (In % between 0.0 & 1.0)
 *
 * @property screenWidth Device screen width
 * @property screenHeight Device screen height
 * @property screenDensity Device screen density
 */
@Keep
class SystemInfo(context: Context?) {

    val deviceModel: String = Build.MODEL
    val deviceProduct: String = Build.PRODUCT
    val deviceManufacturer: String = Build.MANUFACTURER
    val deviceBrand: String = Build.BRAND

    val osVersion: Int = Build.VERSION.SDK_INT
    val osVersionName: String = Build.VERSION.RELEASE
    val osBase: String = Build.VERSION.BASE_OS

    var memoryAvailable = 0L
    var memoryAvailablePercent: Float = 0f
    var memoryTotal = 0L
    var memoryThreshold = 0L
    var memoryThresholdPercent: Float = 0f

    var screenWidth = 0
    var screenHeight = 0
    var screenDensity = 0

    /**
     * Any exception inside leaves the remaining fields at their zero defaults.
     */
    init {
        tryCatch {
            // Screen
            val metric: DisplayMetrics? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The context's own display, or the default one for a non-visual context
                    context?.let { ContextCompat.getDisplayOrDefault(it) }?.let {
                        // This result is discarded; only the real metrics below are used.
                        it.getRealSize(Point())
                        val displayMetrics = DisplayMetrics()
                        displayMetrics.also { metrics -> it.getRealMetrics(metrics) }
                    }
                } else {
                    // Before API 30 the resource metrics are used, which can exclude system
                    // decoration areas.
                    context?.resources?.displayMetrics
                }

            // If context is null, the screen fields stay 0.
            metric?.let {
                screenWidth = it.widthPixels
                screenHeight = it.heightPixels
                screenDensity = it.densityDpi
            }

            // Memory
            val activityManager =
                context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()

            activityManager.getMemoryInfo(memoryInfo)

            memoryAvailable = memoryInfo.availMem
            memoryTotal = memoryInfo.totalMem
            memoryThreshold = memoryInfo.threshold
            memoryThresholdPercent = try {
                // Float division by a zero total gives NaN or Infinity rather than throwing, so
                // the catch and the 0f fallback do not cover that case. Example: 256 MB threshold
                // over 4 GB total gives 0.0625.
                memoryThreshold.toFloat() / memoryTotal
            } catch (ex: Exception) {
                ex.elog(this.javaClass.simpleName ?: "Unknown")
                null
            } ?: 0f

            memoryAvailablePercent = try {
                // Fraction of total memory still free, for example 1 GB available over 4 GB total
                // gives 0.25.
                memoryAvailable.toFloat() / memoryTotal
            } catch (ex: Exception) {
                ex.elog(this.javaClass.simpleName ?: "Unknown")
                null
            } ?: 0f
        }
    }
}
