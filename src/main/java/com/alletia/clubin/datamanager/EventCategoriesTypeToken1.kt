/*
 * Declares a Gson TypeToken subclass that captures EventCategoriesResponse for deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class EventCategoriesTypeToken1 : TypeToken<EventCategoriesResponse>()
