/*
 * A second Gson type token for the same KidsZoneMatchBookingResponse type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class KidsZoneMatchBookingBodyType2 : TypeToken<KidsZoneMatchBookingResponse>()
