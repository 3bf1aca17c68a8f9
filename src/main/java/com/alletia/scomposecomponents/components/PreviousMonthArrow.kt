/*
 * Renders a ResourceImage from a nullable resource id with the given colour as tint, matching
 * NextMonthArrow.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alletia.scomposecore.ui.component.images.ResourceImage

@Composable
public fun PreviousMonthArrow(previousMonthArrowResource: Int?, monthArrowTint: Color) {
    ResourceImage(resource = previousMonthArrowResource, tint = monthArrowTint)
}
