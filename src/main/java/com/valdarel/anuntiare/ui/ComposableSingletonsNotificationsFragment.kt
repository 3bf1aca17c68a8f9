/*
 * Provides two composable lambdas that emit nothing when invoked.
 */
package com.valdarel.anuntiare.ui

import androidx.compose.runtime.Composable

internal val placeholderContent: @Composable () -> Unit = @Composable { }

internal val secondPlaceholderContent: @Composable () -> Unit = @Composable { }
