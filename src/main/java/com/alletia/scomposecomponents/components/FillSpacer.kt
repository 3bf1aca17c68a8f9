package com.alletia.scomposecomponents.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Use as a fixed or fill-size space to separate two components.
 *
 * Fill size spacer should be applied inside:
 * @see [androidx.compose.foundation.layout].Column or
 * @see [androidx.compose.foundation.layout].Row
 *
 * In a Column the spacer gets "Modifier.weight(1f)",
 * if no height is passed in the parameters
 *
 * In a Row the spacer gets "Modifier.weight(1f)",
 * if no width is passed in the parameters
 *
 */
@Composable
fun ColumnScope.FillSpacer(height: Dp? = null, modifier: Modifier = Modifier) {
    // A given height wins over weight, so the spacer is fixed rather than filling.
    if (height != null) {
        Spacer(modifier = modifier.height(height))
    } else {
        // Weight 1f takes all leftover space in the Column, shared with any other weighted
        // children.
        Spacer(modifier = modifier.weight(1f))
    }
}

@Composable
fun RowScope.FillSpacer(width: Dp? = null, modifier: Modifier = Modifier) {
    // Same rule as the Column version, applied to width.
    if (width != null) {
        Spacer(modifier = modifier.width(width))
    } else {
        Spacer(modifier = modifier.weight(1f))
    }
}

/**
 * Spacers using weight:
 * weight = 1f is just like the "no parameters" fill spacer functions, it fills all remaining space
 * weight < 1f will fill the specified amount of space depending on the weight proportion
 */
@Composable
fun ColumnScope.FillSpacer(weight: Float, modifier: Modifier = Modifier) {
    // Weight is relative to the other weighted siblings, not a fraction of the Column.
    Spacer(modifier = modifier.weight(weight))
}

@Composable
fun RowScope.FillSpacer(weight: Float, modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.weight(weight))
}

/**
 * Fixed height spacer
 */
@Composable
fun FillSpacer(height: Dp, modifier: Modifier = Modifier) {
    // No scope is needed here, so it works in any layout, but it can never fill.
    Spacer(modifier = modifier.height(height))
}
