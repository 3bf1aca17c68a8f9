/*
 * Returns null for every index in range, but the lookup still throws for an index outside items.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import com.alletia.clubin.model.BaseTeamMatch

class NoItemKey(private val items: List<BaseTeamMatch>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = items[index].run {
    // No content type
    null
  }
}
