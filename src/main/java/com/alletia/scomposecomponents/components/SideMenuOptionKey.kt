/*
 * Maps a lazy-list index to the key that the supplied function returns for that index and
 * items[index].
 */
package com.alletia.scomposecomponents.components

import com.alletia.scomposecomponents.models.SideMenuOptionModel

class SideMenuOptionKey(
    private val key: (Int, SideMenuOptionModel) -> Any,
    private val items: List<SideMenuOptionModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(
            index,
            items[index]
        )
}
