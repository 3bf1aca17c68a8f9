/*
 * Holds the Lottie composable for the match record screen and a preview that renders
 * BaseTeamsCalendarMatchRecordScreen with a fresh view model, a remembered animated nav controller
 * and one no-op callback.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarMatchRecordViewModel
import com.alletia.clubin.view.CBasketballLottie

object `ComposableSingletons$BaseTeamsCalendarMatchRecordScreenKt` {
  internal var `lambda$1735092561`: @Composable () -> Unit = {
    CBasketballLottie()
  }

  /**
   * Unlike the other previews, this one loads no sample data.
   */
  internal var `lambda$793978615`: @Composable () -> Unit = {
    val viewModel = BaseTeamsCalendarMatchRecordViewModel(SavedStateHandle())
    val navController = rememberAnimatedNavController()
    BaseTeamsCalendarMatchRecordScreen(viewModel, navController, { })
  }
}
