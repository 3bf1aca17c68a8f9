/*
 * Holds fixed composable pieces for the calendar list screen: an add-event icon, a pull-to-refresh
 * indicator, a list spacer, a Lottie animation and a preview. The preview builds
 * BaseTeamsCalendarListViewModel with an empty SavedStateHandle and loads competitions from the
 * bundled JSON asset, falling back to an empty list when the call yields null. It passes the first
 * competition to changeSelectedCompetition and the whole list to changeList, then renders
 * BaseTeamsCalendarListScreen with no-op callbacks.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.alletia.clubin.R
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarListViewModel
import com.alletia.clubin.datamanager.TeamsMatchesResponse
import com.alletia.clubin.view.CBasketballLottie
import com.alletia.skotlinextensions.getJsonFromAssets

object `ComposableSingletons$BaseTeamsCalendarListScreenKt` {
  /**
   * Decorative add_event icon tinted with the theme's secondary colour; the null content
   * description is passed by position.
   */
  internal var `lambda$1636582068`: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.add_event)
    val modifier = Modifier
    val color = MaterialTheme.colors.secondary
    Icon(painter = painter, null, modifier, color)
  }

  /**
   * Passes the swipe state and trigger distance through unchanged. With scale = true the indicator
   * grows and shrinks as it is pulled, drawn in the primary colour.
   */
  internal var `lambda$-1910724586`: @Composable (SwipeRefreshState, Dp) -> Unit = { state, triggerDistance ->
    val color = MaterialTheme.colors.primary
    SwipeRefreshIndicator(state = state, refreshTriggerDistance = triggerDistance, scale = true, contentColor = color)
  }

  /**
   * Fixed 20 dp vertical gap used as a lazy list item.
   */
  internal var `lambda$1485827921`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
  }

  /**
   * Basketball Lottie used as the content of an animated visibility block.
   */
  internal var `lambda$1606483713`: @Composable AnimatedVisibilityScope.() -> Unit = {
    CBasketballLottie()
  }

  internal var `lambda$-569094983`: @Composable () -> Unit = {
    val viewModel = BaseTeamsCalendarListViewModel(
        SavedStateHandle())
    // Preview data: competitions from the bundled sample JSON
    val context = LocalContext.current
    val arguments = context?.getJsonFromAssets(
        "teams_matches_response.json", TeamsMatchesResponse::class.java)?.arrayCompetitions ?: listOf()
    viewModel.changeSelectedCompetition(arguments.firstOrNull())
    viewModel.changeList(arguments)
    val navController = rememberAnimatedNavController()
    BaseTeamsCalendarListScreen(viewModel,
        navController,
        { },
        { })
  }
}
