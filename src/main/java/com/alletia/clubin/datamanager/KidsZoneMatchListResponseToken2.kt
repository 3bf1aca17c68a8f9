/*
 * Wraps KidsZoneMatchListResponse in a TypeToken subclass for Gson type capture.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class KidsZoneMatchListResponseToken2 : TypeToken<KidsZoneMatchListResponse>()
