/*
 * Plain callback that hands a menus response's ok flag, message and menus to onReady, using an
 * empty list when either is null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.MenuWithMeals
import com.alletia.tools.getSafeIsOk

class FirstTeamMenusCallback(
        private val response: MenusResponse?,
        private val onReady: (Boolean, String, List<MenuWithMeals>) -> Unit
) : () -> Unit {
    override fun invoke() {
        onReady(
                response.getSafeIsOk(),
                response.getSafeMessage(),
                response?.arrayMenus ?: emptyList()
        )
    }
}
