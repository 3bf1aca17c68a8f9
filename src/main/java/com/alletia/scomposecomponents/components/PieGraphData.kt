/*
 * Holds one pie slice: a value with optional label and colour.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.ui.graphics.Color

data class PieGraphData(var value: Float, var label: String? = null, var color: Color? = null)
