/*
 * Scrolls a held scroll state to its maximum offset, keeping content at the bottom.
 */
package com.alletia.scomposecore.ui.component

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

private class KeepOnBottomForScroll(
  private val thisKeepOnBottomFor: ScrollState
) {

  suspend operator fun invoke(p1: CoroutineScope): Float {
    // The maximum is read at call time, so content that grows later needs another call.
    return thisKeepOnBottomFor.scrollTo(thisKeepOnBottomFor.maxValue)
  }
}
