/*
 * Draws the add-to-calendar icon as a callable Compose content object. The constructor fixes the
 * drawable and tint, and each invoke emits a 24dp ResourceImage with them.
 */
package com.alletia.scomposecomponents.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alletia.scomposecore.ui.component.images.ResourceImage

internal class EventCardAddToCalendarIcon(
  @DrawableRes private val resId: Int,
  private val tint: Color
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ResourceImage(
      resId = resId,
      modifier = Modifier.size(24.dp),
      tint = tint,
    )
  }
}
