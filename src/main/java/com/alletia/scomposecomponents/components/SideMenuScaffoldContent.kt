/*
 * Stacks the optional header, option-list and footer slots in a Column inside a BoxScope, aligned
 * to the top and the start edge. A null slot is skipped and adds nothing to the layout.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

class SideMenuScaffoldContent(
    private val drawerHeaderContent: @Composable (ColumnScope.() -> Unit)?,
    private val drawerOptionListContent: @Composable (ColumnScope.() -> Unit)?,
    private val drawerFooterContent: @Composable (ColumnScope.() -> Unit)?
) {
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The call order fixes the vertical order, and each slot runs with the Column's
            // ColumnScope as its receiver.
            drawerHeaderContent?.invoke(this)
            drawerOptionListContent?.invoke(this)
            drawerFooterContent?.invoke(this)
        }
    }
}
