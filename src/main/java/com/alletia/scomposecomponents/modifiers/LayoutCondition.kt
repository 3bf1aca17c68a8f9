/*
 * Describes when a layout applies: the current window size must be in the listed sizes and the
 * fold state must match exactly.
 */
package com.alletia.scomposecomponents.modifiers

import com.alletia.scomposecomponents.helpers.FoldState
import com.alletia.scomposecore.ui.WindowSize

class LayoutCondition(
    val windowSize: Array<WindowSize> = arrayOf(WindowSize.Compact),
    val foldState: FoldState = FoldState.NORMAL
) {
    fun fits(currentWindowSize: WindowSize, currentFoldState: FoldState): Boolean {
        // An empty windowSize array never fits.
        return windowSize.contains(currentWindowSize) &&
                currentFoldState == foldState
    }
}
