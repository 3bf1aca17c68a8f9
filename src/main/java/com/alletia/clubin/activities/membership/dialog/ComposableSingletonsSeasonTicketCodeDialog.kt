/*
 * Stores three fixed composable lambdas for the season ticket code dialog as @JvmField static
 * fields: a centered gray label, a cancel label scoped to RowScope, and a content call with preset
 * values.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.alletia.clubin.R

object ComposableSingletonsSeasonTicketCodeDialog {
  /**
   * Filling the width lets TextAlign.Center center the label across the whole available width, not
   * just within its own text bounds.
   */
  @JvmField
  val lambda2108331373: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.code),
      modifier = Modifier.fillMaxWidth(),
      color = Color.Gray,
      textAlign = TextAlign.Center
    )
  }

  @JvmField
  val lambda1328389967: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.cancel),
      color = MaterialTheme.colors.onPrimary
    )
  }

  /**
   * Passes a null title, an empty code, a fixed prompt containing a masked address, no-op
   * callbacks and loading turned off.
   */
  @JvmField
  val lambda2020274442: @Composable () -> Unit = {
    SeasonTicketCodeDialogContent(
      mTitle = null,
      mEmail = "Introduce el código que te hemos enviado al correo aa******@*****.com",
      mCode = "",
      onCodeChanged = {},
      onOkButtonClick = {},
      onCancelButtonClick = {},
      showLoading = false
    )
  }
}
