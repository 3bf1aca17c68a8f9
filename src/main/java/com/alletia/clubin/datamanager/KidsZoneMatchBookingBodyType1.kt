/*
 * Gson type token capturing KidsZoneMatchBookingResponse for generic deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class KidsZoneMatchBookingBodyType1 : TypeToken<KidsZoneMatchBookingResponse>()
