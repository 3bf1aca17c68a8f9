/*
 * Wraps a click callback as a function object that forwards each call.
 */
package com.alletia.scomposecore.ui.component

internal class NoRippleClickableAction(
  private val onClick: () -> Unit
) : () -> Unit {

  override fun invoke() {
    onClick.invoke()
  }
}
