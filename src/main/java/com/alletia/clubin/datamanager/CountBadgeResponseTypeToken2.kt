/*
 * A second TypeToken subclass that gives Gson the CountBadgeResponse type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class CountBadgeResponseTypeToken2 : TypeToken<CountBadgeResponse>()
