/*
 * Gson type token that captures EventListResponse as a target type for deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class EventListResponseType1 : TypeToken<EventListResponse>()
