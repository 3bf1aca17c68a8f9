/*
 * Keeps three fixed composable lambdas for the kids match reservation dialog, each exposed as a
 * static field via @JvmField. One needs a RowScope receiver and one an AnimatedVisibilityScope
 * receiver, so they can only be invoked inside those scopes.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.alletia.clubin.R

object ComposableSingletonsKidsMatchReservationDialog {
  /**
   * Shows the consent string with letter spacing forced to 0 sp rather than the style's value.
   */
  @JvmField
  val lambda555773530: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.membership_kids_zone_consent),
      letterSpacing = 0.sp
    )
  }

  /**
   * Renders the consent error string full width, in the theme's error color and the caption style.
   */
  @JvmField
  val lambda1387673329: @Composable AnimatedVisibilityScope.() -> Unit = {
    val stringResource = stringResource(id = R.string.membership_kids_zone_consent_error)

    Text(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource,
      color = MaterialTheme.colors.error,
      style = MaterialTheme.typography.caption
    )
  }

  /**
   * Placeholder content with an empty text, the consent unchecked and no-op callbacks, so the
   * text, consent and submit actions change nothing.
   */
  @JvmField
  val lambda1093185930: @Composable () -> Unit = {
    KidsMatchReservationDialogContent(
      onClick = {},
      consentChecked = false,
      onConsentCheck = {},
      text = "",
      onTextChanged = {},
      onReadConsentClick = {},
      loading = false
    )
  }
}
