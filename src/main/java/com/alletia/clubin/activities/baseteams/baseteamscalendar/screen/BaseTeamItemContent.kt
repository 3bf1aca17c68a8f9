/*
 * Renders one match row of a lazy list: it takes the match at the given index and gives
 * BaseTeamItem three remembered callbacks, two that navigate and one that passes the match back to
 * the caller.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.alletia.clubin.activities.baseteams.baseteamscalendar.BaseTeamsCalendarRoute
import com.alletia.clubin.activities.baseteams.baseteamscalendar.view.BaseTeamItem
import com.alletia.clubin.model.BaseTeamMatch

import java.io.Serializable

@Composable
fun LazyItemScope.BaseTeamItemContent(
  items: List<BaseTeamMatch>,
  index: Int,
  navController: NavController,
  onAddEventToCalendar: (BaseTeamMatch) -> Unit,
) {
  val item = items[index]

  // Keyed on the controller and the match, so recomposition reuses the same lambda until either
  // one changes.
  val onOpenNotes = remember(navController, item) {
    {
      // The detail screen reads the match from the current entry's saved state
      navController.currentBackStackEntry?.savedStateHandle?.set("match", item as Serializable)
      // launchSingleTop stops repeated taps from stacking a second copy of the destination on top.
      navController.navigate(BaseTeamsCalendarRoute.BaseTeamsCalendarDetail.route) {
        launchSingleTop = true
      }
    }
  }
  val onOpenMatchRecord = remember(navController, item) {
    {
      // A match without idMatch still navigates, with -1 as the path id.
      navController.navigate("${BaseTeamsCalendarRoute.BaseTeamsCalendarMatchRecord.route}/${item.idMatch ?: -1}") {
        launchSingleTop = true
      }
    }
  }
  val onAddCalendar = remember(onAddEventToCalendar, item) { { onAddEventToCalendar(item) } }
  BaseTeamItem(
    match = item,
    onOpenNotes = onOpenNotes,
    onOpenMatchRecord = onOpenMatchRecord,
    onAddEventToCalendar = onAddCalendar
  )
}
