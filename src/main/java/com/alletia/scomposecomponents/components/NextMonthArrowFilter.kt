/*
 * Renders a ResourceImage from a non-null resource id, colouring it through ColorFilter.tint built
 * from the given colour rather than a tint parameter.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import com.alletia.scomposecore.ui.component.images.ResourceImage

@Composable
public fun NextMonthArrowFilter(nextMonthArrowResource: Int, monthArrowTint: Color) {
    ResourceImage(
        resource = nextMonthArrowResource,
        colorFilter = ColorFilter.tint(monthArrowTint)
    )
}
