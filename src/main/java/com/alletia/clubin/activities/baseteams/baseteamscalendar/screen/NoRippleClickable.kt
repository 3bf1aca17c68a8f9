/*
 * Builds a clickable modifier that shows no ripple, as a composable modifier factory that drives
 * the Composer directly.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

class NoRippleClickable(val enabled: Boolean) : Function3<Modifier, Composer, Int, Modifier> {
  override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    // Each startReplaceGroup must be matched by an endReplaceGroup in nested order, or composition
    // fails.
    composer.startReplaceGroup(-1052752125)
    if (isTraceInProgress()) {
      traceEventStart(
        -1052752125,
        changed,
        -1,
        "com.alletia.scomposecore.ui.component.noRippleClickable.<anonymous> (ComposeExtensions.kt:119)"
      )
    }
    // Remembered interaction source, created once per composition slot
    composer.startReplaceGroup(-95757267)
    var source = composer.rememberedValue()
    // Composer.Empty means the slot holds nothing yet, so a source is created only on first
    // composition and reused after that.
    if (source == Composer.Empty) {
      source = MutableInteractionSource()
      composer.updateRememberedValue(source)
    }
    composer.endReplaceGroup()
    // indication = null removes the ripple, and enabled = false turns off clicks.
    val result = modifier.clickable(
      interactionSource = source as MutableInteractionSource,
      indication = null,
      enabled = enabled,
      onClick = {},
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceGroup()
    return result
  }
}
