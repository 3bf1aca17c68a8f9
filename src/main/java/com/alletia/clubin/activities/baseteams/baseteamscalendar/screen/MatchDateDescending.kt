/*
 * Orders matches by strDate with the latest first, by passing the arguments to compareValues in
 * reverse order.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import com.alletia.clubin.model.BaseTeamMatch

class MatchDateDescending<T> : Comparator<BaseTeamMatch> {
  override fun compare(a: BaseTeamMatch, b: BaseTeamMatch): Int {
    // compareValues ranks null lowest, so after the swap, matches without a date sort last.
    return compareValues(b.strDate, a.strDate)
  }
}
