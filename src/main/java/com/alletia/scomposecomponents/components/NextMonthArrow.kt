/*
 * Renders a ResourceImage from a nullable resource id, passing the given colour straight through
 * as its tint.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alletia.scomposecore.ui.component.images.ResourceImage

@Composable
public fun NextMonthArrow(nextMonthArrowResource: Int?, monthArrowTint: Color) {
    ResourceImage(
        resource = nextMonthArrowResource,
        tint = monthArrowTint
    )
}
