/*
 * Pairs layout settings with an optional condition that decides when they fit.
 */
package com.alletia.scomposecomponents.modifiers

import com.alletia.scomposecomponents.helpers.FoldState
import com.alletia.scomposecore.ui.WindowSize

data class LayoutDataAndCondition(
    val layoutData: LayoutData,
    val layoutCondition: LayoutCondition? = null,
) {
    /**
     * Without a condition the settings fit every window size and fold state.
     */
    fun fits(currentWindowSize: WindowSize, currentFoldState: FoldState): Boolean =
        layoutCondition?.fits(currentWindowSize, currentFoldState) ?: true
}
