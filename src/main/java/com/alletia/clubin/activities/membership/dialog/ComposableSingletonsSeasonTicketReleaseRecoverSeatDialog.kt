/*
 * Holds one composable lambda that reads a matches response from an asset file and draws the
 * release-seat dialog content with fixed texts.
 */
package com.alletia.clubin.activities.membership.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.alletia.clubin.datamanager.SeasonTicketMatchesResponse
import com.alletia.skotlinextensions.getJsonFromAssets

object ComposableSingletonsSeasonTicketReleaseRecoverSeatDialog {
  /**
   * Nothing is drawn when the asset lookup returns null, when arrayMatches is null, or when it
   * holds no non-null match. Otherwise the dialog gets a null title and no-op callbacks.
   */
  @JvmField
  val lambda2060902782: @Composable () -> Unit = {
    val context = LocalContext.current

    getJsonFromAssets(
      context = context,
      jsonName = "season_ticket_matches.json",
      mClass = SeasonTicketMatchesResponse::class.java
    )?.arrayMatches?.firstOrNull { it != null }?.let {
      SeasonTicketReleaseSeatDialogContent(
        mTitle = null,
        onOkButtonClicked = { },
        onCancelButtonClicked = { },
        showLoading = false,
        mSubtitle = "Alliberar seient",
        mConfirmText = "Estàs segur que vols alliberar el seient?"
      )
    }
  }
}
