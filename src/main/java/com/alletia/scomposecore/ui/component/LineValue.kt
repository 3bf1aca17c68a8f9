/*
 * Describes one value mark. The label defaults to the value's toUINumber text, and
 * showLabelDivider copies showLabel unless it is given.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.ui.graphics.Color
import com.alletia.skotlinextensions.toUINumber

data class LineValue(
    val value: Float,
    val label: String = value.toUINumber(),
    val showDivider: Boolean? = null,
    val showLabel: Boolean? = null,
    val showLabelDivider: Boolean? = showLabel,
    val labelAlignment: LineLabelAlign? = null,
    val dividerColor: Color? = null,
    val labelDividerColor: Color? = null
)
