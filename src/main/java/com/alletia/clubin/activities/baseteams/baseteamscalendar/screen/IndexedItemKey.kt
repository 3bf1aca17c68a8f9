/*
 * Turns a key function of (index, match) into one of index alone, looking up the match in items on
 * each call.
 */
package com.alletia.clubin.activities.baseteams.baseteamscalendar.screen

import com.alletia.clubin.model.BaseTeamMatch

class IndexedItemKey(
  private val key: (Int, BaseTeamMatch) -> Any,
  private val items: List<BaseTeamMatch>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(index, items[index])
}
