/*
 * Declares another Gson TypeToken subclass that also captures EventCategoriesResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class EventCategoriesTypeToken2 : TypeToken<EventCategoriesResponse>()
