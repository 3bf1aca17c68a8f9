/*
 * Holds a vector icon and its tint. Invoking it emits a Material Icon with a null content
 * description, so the icon is treated as decorative.
 */
package com.alletia.scomposecomponents.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal class EventCardDeleteIcon(
  private val icon: ImageVector,
  private val tint: Color
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Icon(
      imageVector = icon,
      contentDescription = null,
      tint = tint,
    )
  }
}
