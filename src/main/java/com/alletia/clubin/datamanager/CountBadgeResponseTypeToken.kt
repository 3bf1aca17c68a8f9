/*
 * Gives Gson the CountBadgeResponse type through a TypeToken subclass.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class CountBadgeResponseTypeToken : TypeToken<CountBadgeResponse>()
