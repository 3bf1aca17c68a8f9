package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Empty content shown for a clicked bar. */
internal val ComposableSingletonsSBarGraphKt1:
    @Composable ColumnScope.(BarGraphClickedInfo) -> Unit = { }
