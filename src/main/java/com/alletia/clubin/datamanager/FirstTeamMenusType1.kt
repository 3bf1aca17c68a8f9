/*
 * Gson type token capturing MenusResponse for reflective JSON parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamMenusType1 : TypeToken<MenusResponse>() {
}
