/*
 * Builds a clickable modifier that reacts to clicks without any press indication. The enabled flag
 * and callback are fixed when the object is made. Each composition wraps the callback in a
 * NoRippleClickableAction before passing it to clickable.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class NoRippleClickableComposed(
  private val enabled: Boolean,
  private val onClick: () -> Unit
) {

  @Suppress("UnusedReceiverParameter")
  @Composable
  operator fun invoke(thisNoRippleClickable: Modifier): Modifier {
    // Remembered so that the same interaction source, and any press it tracks, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication means presses draw no ripple or highlight.
    val modifier = thisNoRippleClickable.clickable(
      interactionSource = interactionSource,
      indication = null,
      enabled = enabled,
      onClickLabel = null,
      role = null,
      onClick = NoRippleClickableAction(onClick)
    )
    return modifier
  }
}
