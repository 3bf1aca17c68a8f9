/*
 * Captures the MenusResponse type so Gson can parse the fallback body.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class FirstTeamMenusResponseAltType : TypeToken<MenusResponse>()
