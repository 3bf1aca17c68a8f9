/*
 * Holds the ClubinResponse type so Gson can deserialize error-body JSON.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinResponseToken1 : TypeToken<ClubinResponse>()
