/*
 * Queries the menu for menuId before main(scope) runs, then hands the possibly null result to
 * onReady inside it.
 */
package com.alletia.clubin.room

import com.alletia.clubin.model.extra.FullMenu
import com.alletia.skotlinextensions.main
import kotlinx.coroutines.CoroutineScope

fun getMenu(scope: CoroutineScope, menuId: Int, onReady: (FullMenu?) -> Unit) {
    val cache = ClubinDatabase.db.menuDao().getFromId(menuId)
    main(scope) {
        onReady(cache)
    }
}
