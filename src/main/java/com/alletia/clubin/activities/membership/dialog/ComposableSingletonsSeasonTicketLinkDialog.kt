/*
 * Holds two fixed composable lambdas for the season ticket link dialog as @JvmField static fields:
 * a close icon and a content call with preset values.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alletia.clubin.R

object ComposableSingletonsSeasonTicketLinkDialog {
  /**
   * Draws the close icon at 24 dp with the theme's onSecondary tint and no content description.
   */
  @JvmField
  val lambda1086314451: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.close_icon),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colors.onSecondary
    )
  }

  /**
   * Uses a null title, an empty reservation number, no-op callbacks and loading turned off.
   */
  @JvmField
  val lambda11958100: @Composable () -> Unit = {
    SeasonTicketDialogContent(
      mTitle = null,
      mReservationNumber = "",
      onSeasonTicketReservationNumberChanged = {},
      onOKButtonClicked = {},
      onCancelButtonClicked = {},
      showLoading = false
    )
  }
}
