@file:JvmName("WindowSizeKt")

package com.alletia.scomposecore.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

/**
 * Remembers the [WindowSize] class of the window for this composable.
 *
 * The window size is recalculated whenever the configuration changes
 * (e.g. rotations, multi-window mode, etc).
 */
@Composable
fun Activity.rememberWindowSizeClass(): WindowSize {
    val windowSize: Size = rememberWindowSize()
    val density = LocalDensity.current
    // Bounds are in pixels, so they are converted to dp with the current density before
    // classifying.
    return getWindowSizeClass(with(density) { windowSize.toDpSize() })
}

@Composable
private fun Activity.rememberWindowSize(): Size {
    val configuration = LocalConfiguration.current

    // Keyed on the configuration, so metrics are recomputed after rotation or a window resize
    // instead of reusing stale bounds.
    val windowMetrics = remember(configuration) {
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
    }

    return windowMetrics.bounds.toComposeRect().size
}

/**
 * Get a [WindowSize] for a given [DpSize], based on its width.
 *
 * @param windowDpSize a [DpSize] class describing the window.
 *
 * @throws IllegalArgumentException if [DpSize.width] is negative.
 */
fun getWindowSizeClass(windowDpSize: DpSize): WindowSize {
    // Zero width is allowed and yields Compact; only a negative width throws.
    require(windowDpSize.width >= 0.dp) { "Dp value cannot be negative" }
    return when {
        windowDpSize.width < 600.dp -> WindowSize.Compact
        windowDpSize.width < 840.dp -> WindowSize.Medium
        else -> WindowSize.Expanded
    }
}

fun Activity.getWindowSizeClassWidth(): WindowSizeClass {

    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)

    val width = windowMetrics.bounds.width()

    val density = resources.displayMetrics.density

    // Dividing pixels by density gives dp, e.g. 1080 px at density 2.75 is about 393 dp, which is
    // Compact.
    val windowWidth = width / density

    return when {
        windowWidth < 600f -> WindowSizeClass.COMPACT
        windowWidth < 840f -> WindowSizeClass.MEDIUM
        else -> WindowSizeClass.EXPANDED
    }
}

fun Activity.getWindowSizeClassHeight(): WindowSizeClass {

    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)

    val height = windowMetrics.bounds.height()

    val density = resources.displayMetrics.density

    val windowHeight = height / density

    return when {
        // Height uses its own cut points, 480 and 900 dp, not the 600 and 840 dp used for width.
        windowHeight < 480f -> WindowSizeClass.COMPACT
        windowHeight < 900f -> WindowSizeClass.MEDIUM
        else -> WindowSizeClass.EXPANDED
    }
}
