/*
 * A shared click callback that ignores every call.
 */
package com.alletia.scomposecore.ui.component

private object NoRippleClickableNoop : () -> Unit {
  override fun invoke() {
    // Do nothing
  }
}
