/*
 * Provides an empty composable lambda and one that renders it inside AnuntiareTheme.
 */
package com.valdarel.anuntiare

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = @Composable { }

internal val themedEmptyContent: @Composable () -> Unit = @Composable {
    Anuntiare.AnuntiareTheme {
        emptyContent()
    }
}
