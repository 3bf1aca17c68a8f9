/*
 * Wraps KidsZoneMatchCancelResponse in a TypeToken subclass for Gson type capture.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class KidsZoneMatchCancelResponseToken : TypeToken<KidsZoneMatchCancelResponse>()
