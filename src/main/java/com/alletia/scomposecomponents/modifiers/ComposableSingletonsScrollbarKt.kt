/*
 * Holds two composable item lambdas for lazy lists. Each takes a zero-based index and shows it
 * one-based, so index 0 reads "Item 1" in the full-width row and "1" in the compact one.
 */
package com.alletia.scomposecomponents.modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$ScrollbarKt` {
    internal val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit =
        { index ->
            Text(
                text = "Item ${index + 1}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }

    /**
     * Shows only the number, with 8dp horizontal and 16dp vertical padding. It has no full-width
     * fill, so the item wraps its text.
     */
    internal val `lambda-2`: @Composable LazyItemScope.(Int) -> Unit =
        { index ->
            Text(
                text = "${index + 1}",
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp)
            )
        }
}
