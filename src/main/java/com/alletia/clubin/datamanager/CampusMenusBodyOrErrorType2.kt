/*
 * Captures MenusResponse as a full generic type so Gson can deserialize it.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class CampusMenusBodyOrErrorType2 : TypeToken<MenusResponse>()
