/*
 * Fixes the set of routes for the calendar graph, each pairing a route string with a title string
 * resource; the list and detail routes share one resource.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar

import com.alletia.clubin.R

sealed class BaseTeamsCalendarRoute(val route: String, val resourceId: Int) {
    object BaseTeamsCalendarList : BaseTeamsCalendarRoute("BaseTeamsCalendarList", R.string.base_teams_calendar)
    object BaseTeamsCalendarDetail : BaseTeamsCalendarRoute("BaseTeamsCalendarDetail", R.string.base_teams_calendar)
    object BaseTeamsCalendarMatchRecord : BaseTeamsCalendarRoute("BaseTeamsCalendarMatchRecord", R.string.base_teams_match_record_title)
}
