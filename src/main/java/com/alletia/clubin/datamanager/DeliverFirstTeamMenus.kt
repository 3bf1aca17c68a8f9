/*
 * Unpacks a raw menus result for onReady, casting it to MenusResponse and passing an empty list
 * when the response is null.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.MenuWithMeals
import com.alletia.tools.safeIsOk

internal fun deliverFirstTeamMenus(
        rawResponse: Any?,
        onReady: (Boolean, String, List<MenuWithMeals>) -> Unit
) {
    val response = rawResponse as MenusResponse?

    onReady.invoke(
            response.safeIsOk,
            response.safeMessage,
            response?.arrayMenus ?: listOf()
    )
}
