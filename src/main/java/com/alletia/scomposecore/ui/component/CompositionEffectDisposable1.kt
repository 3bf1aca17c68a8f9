/*
 * Supplies a disposable effect result whose dispose does nothing.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.runtime.DisposableEffectResult

private class CompositionEffectDisposable1 : DisposableEffectResult {
  override fun dispose() { /* nothing */ }
}
