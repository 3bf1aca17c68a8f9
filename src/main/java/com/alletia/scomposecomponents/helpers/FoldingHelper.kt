package com.alletia.scomposecomponents.helpers

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers a callback to be invoked when the folding feature state changes.
 *
 * @param onStateChanged The callback to be invoked with the new folding state.
 */
fun ComponentActivity.registerFoldstateCallback(
    onStateChanged: (state: FoldState) -> Unit
) {
    // Tabletop and book callbacks drop the FoldingFeature and only report the enum; normal mode
    // has no feature to pass.
    registerFoldCallbacks(
        enterTabletopMode = { onStateChanged(FoldState.TABLETOP) },
        enterBookMode = { onStateChanged(FoldState.BOOK) },
        enterNormalMode = { onStateChanged(FoldState.NORMAL) },
    )
}

/**
 * Registers a callback to be invoked when the folding feature state changes.
 *
 * @param onStateChanged The callback to be invoked with the new folding state.
 */
fun AppCompatActivity.registerFoldstateCallback(
    onStateChanged: (state: FoldState) -> Unit
) {
    registerFoldCallbacks(
        enterTabletopMode = { onStateChanged(FoldState.TABLETOP) },
        enterBookMode = { onStateChanged(FoldState.BOOK) },
        enterNormalMode = { onStateChanged(FoldState.NORMAL) },
    )
}

/**
 * Registers callbacks to be invoked when the folding feature state changes.
 *
 * @param enterTabletopMode The callback to be invoked when the device is in tabletop mode.
 * @param enterBookMode The callback to be invoked when the device is in book mode.
 * @param enterNormalMode The callback to be invoked when the device is in normal mode.
 */
fun ComponentActivity.registerFoldCallbacks(
    enterTabletopMode: (FoldingFeature) -> Unit,
    enterBookMode: (FoldingFeature) -> Unit,
    enterNormalMode: () -> Unit,
) {
    // Both receiver overloads forward the activity's own lifecycle scope, so collection is
    // cancelled when the activity is destroyed.
    internalRegisterFoldCallbacks(
        this, lifecycleScope, lifecycle,
        enterTabletopMode, enterBookMode, enterNormalMode,
    )
}

/**
 * Registers callbacks to be invoked when the folding feature state changes.
 *
 * @param enterTabletopMode The callback to be invoked when the device is in tabletop mode.
 * @param enterBookMode The callback to be invoked when the device is in book mode.
 * @param enterNormalMode The callback to be invoked when the device is in normal mode.
 */
fun AppCompatActivity.registerFoldCallbacks(
    enterTabletopMode: (FoldingFeature) -> Unit,
    enterBookMode: (FoldingFeature) -> Unit,
    enterNormalMode: () -> Unit,
) {
    internalRegisterFoldCallbacks(
        this, lifecycleScope, lifecycle,
        enterTabletopMode, enterBookMode, enterNormalMode,
    )
}

/**
 * Internal helper function to register fold callbacks.
 */
private fun internalRegisterFoldCallbacks(
    activity: Activity,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    enterTabletopMode: (FoldingFeature) -> Unit,
    enterBookMode: (FoldingFeature) -> Unit,
    enterNormalMode: () -> Unit,
) {
    // Collection runs on the main thread, so every callback is invoked on the main thread and may
    // touch views directly.
    lifecycleScope.launch(Dispatchers.Main) {
        // Collection stops when the activity drops below STARTED and restarts on the next start,
        // so a fresh layout arrives after each return and callbacks never fire while stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            // Each layout change emits a new value, so the same callback can run many times in a
            // row with the same state; callers must tolerate repeats.
            WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity)
                .collect { layoutInfo ->

                    val foldingFeature = layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()

                    // Order matters: half-opened postures are checked before the flat separating
                    // case, and anything else, including no folding feature at all, ends in normal
                    // mode.
                    when {

                        isTableTopPosture(foldingFeature) -> {
                            // The posture check returns false for null, so the feature is non-null
                            // here.
                            enterTabletopMode(foldingFeature!!)
                        }

                        isBookPosture(foldingFeature) -> {
                            enterBookMode(foldingFeature!!)
                        }

                        // A flat but separating fold, such as a hinge between two screens, is
                        // mapped by its orientation: horizontal counts as tabletop and vertical as
                        // book.
                        isSeparating(foldingFeature) -> {
                            if (foldingFeature?.orientation == FoldingFeature.Orientation.HORIZONTAL) {
                                enterTabletopMode(foldingFeature!!)
                            } else {
                                enterBookMode(foldingFeature!!)
                            }
                        }

                        else -> {
                            enterNormalMode()
                        }
                    }
                }
        }
    }
}

/**
 * Checks if the folding feature is in tabletop posture.
 *
 * @param foldFeature The folding feature.
 * @return True if the folding feature is in tabletop posture, false otherwise.
 */
fun isTableTopPosture(foldFeature: FoldingFeature?): Boolean {
    // A null feature gives null for both safe calls, which never equals the enum, so null yields
    // false.
    return foldFeature?.state == FoldingFeature.State.HALF_OPENED
            && foldFeature?.orientation == FoldingFeature.Orientation.HORIZONTAL
}

/**
 * Checks if the folding feature is in book posture.
 *
 * @param foldFeature The folding feature.
 * @return True if the folding feature is in book posture, false otherwise.
 */
fun isBookPosture(foldFeature: FoldingFeature?): Boolean {
    return foldFeature?.state == FoldingFeature.State.HALF_OPENED
            && foldFeature?.orientation == FoldingFeature.Orientation.VERTICAL
}

/**
 * Checks if the folding feature is separating the layout.
 *
 * @param foldFeature The folding feature.
 * @return True if the folding feature is separating the layout, false otherwise.
 */
fun isSeparating(foldFeature: FoldingFeature?): Boolean {
    // Smart cast after the null-safe state check makes isSeparating reachable only on a non-null
    // flat feature.
    return foldFeature?.state == FoldingFeature.State.FLAT && foldFeature.isSeparating
}
