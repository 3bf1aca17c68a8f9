/*
 * Gson gets WeekMatchesResponse from this subclass's generic superclass argument at runtime.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class WeekMatchesBodyType2 : TypeToken<WeekMatchesResponse>()
