/*
 * Holds two fixed composable lambdas, exposed as static fields through @JvmField.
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

object ComposableSingletonsAffiliateLinkDialog {
  /**
   * Draws the close icon at 24 dp in the theme's onSecondary color. Its contentDescription is
   * null, so the icon has no spoken label.
   */
  @JvmField
  val lambda628216879: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.close_icon),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colors.onSecondary
    )
  }

  /**
   * Every callback is a no-op and enabled is false.
   */
  @JvmField
  val lambda284983942: @Composable () -> Unit = {
    AffiliateLinkDialogContent(
      text = "",
      onDismiss = {},
      onTextChanged = {},
      onClick = {},
      enabled = false
    )
  }
}
