/*
 * Holds fixed composable pieces for the match detail screen: two row-scoped labels built from
 * string resources, and a preview that feeds sample data into the screen. The preview creates
 * BaseTeamsCalendarDetailViewModel with an empty SavedStateHandle and reads the bundled
 * teams_matches_response.json through getJsonFromAssets. It stores the first match of the first
 * competition in viewModel.match, and only after that calls BaseTeamsCalendarDetailScreen with a
 * remembered animated nav controller and two empty callbacks.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.alletia.clubin.R
import com.alletia.clubin.activities.baseteams.baseteamscalendar.viewmodel.BaseTeamsCalendarDetailViewModel
import com.alletia.clubin.datamanager.TeamsMatchesResponse
import com.alletia.skotlinextensions.getJsonFromAssets

/**
 * Each lambda is an internal var, so only code in the same module can read or replace it.
 */
object `ComposableSingletons$BaseTeamsCalendarDetailScreenKt` {
  /**
   * Row-scoped label from base_teams_match_how_to_go: bold 14 sp text with letter spacing forced
   * to 0 sp.
   */
  internal var `lambda$551295926`: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.base_teams_match_how_to_go)
    val fontWeight = FontWeight.Bold
    val fontSize = 14.sp
    val letterSpacing = 0.sp
    Text(text, fontWeight = fontWeight, fontSize = fontSize, letterSpacing = letterSpacing)
  }

  /**
   * Row-scoped content that puts an icon and a label in one full-width Box; a Box draws its
   * children over each other rather than side by side.
   */
  internal var `lambda$-1699272099`: @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
      // Decorative icon, because the content description is null. It is tinted with the theme's
      // onSecondary colour and pinned to the top-start corner by the Box alignment.
      Icon(painter = painterResource(R.drawable.estadistiques),
          contentDescription = null,
          modifier = Modifier,
          tint = MaterialTheme.colors.onSecondary)
      Spacer(modifier = Modifier.width(10.dp))
      val text = stringResource(R.string.base_teams_see_match_stadistic)
      val fontWeight = FontWeight.Bold
      val fontSize = 14.sp
      val letterSpacing = 0.sp
      // The text fills the Box width and centres its glyphs, so the label stays centred across the
      // whole row whatever the icon's size.
      Text(text,
          modifier = Modifier.fillMaxWidth().align(Alignment.Center),
          fontWeight = fontWeight,
          fontSize = fontSize,
          textAlign = TextAlign.Center,
          letterSpacing = letterSpacing)
    }
  }

  /**
   * Preview entry point. If the asset is missing or has no competitions, the list is empty and
   * the match is set to null, so the screen must handle a null match.
   */
  internal var `lambda$660350483`: @Composable () -> Unit = {
    val viewModel = BaseTeamsCalendarDetailViewModel(SavedStateHandle())
    // Preview data: first match of the first competition in the bundled sample JSON
    val context = LocalContext.current
    val arguments = context?.getJsonFromAssets(
        "teams_matches_response.json", TeamsMatchesResponse::class.java)?.arrayCompetitions ?: listOf()
    val competition = arguments.firstOrNull()
    val match = competition?.arrayMatches?.firstOrNull()
    viewModel.match = match
    val navController = rememberAnimatedNavController()
    BaseTeamsCalendarDetailScreen(viewModel,
        navController,
        { },
        { })
  }
}
