/*
 * Renders hint content for the clicked bar in a given ColumnScope; invoke throws unless clickedBar
 * holds a value, because that value is force-unwrapped.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SBarGraphHint(
    private val hintContent: @Composable ColumnScope.(BarGraphClickedInfo) -> Unit,
    private val clickedBar: MutableState<BarGraphClickedInfo?>
) {
    @Composable
    operator fun invoke(hint: ColumnScope) {
        val clicked = clickedBar.value!!
        hintContent(hint, clicked)
    }
}
