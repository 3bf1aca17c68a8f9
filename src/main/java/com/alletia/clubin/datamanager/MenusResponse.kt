/*
 * A response that wraps a list of MenuWithMeals entries under arrayMenus.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.MenuWithMeals

data class MenusResponse(
        val arrayMenus: List<MenuWithMeals>
) : ClubinResponse()
