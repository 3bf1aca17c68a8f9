/*
 * Holds the ClubinResponse type so Gson can deserialize the empty-object fallback.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinResponseToken2 : TypeToken<ClubinResponse>()
