/*
 * Second Gson type token resolving to the same MenusResponse type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class FirstTeamMenusType2 : TypeToken<MenusResponse>() {
}
