/*
 * Captures the MenusResponse type so Gson can parse menus error bodies.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamMenusResponseType : TypeToken<MenusResponse>()
