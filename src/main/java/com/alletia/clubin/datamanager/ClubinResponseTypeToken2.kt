/*
 * Gson type token for ClubinResponse, declared the same as ClubinResponseTypeToken1.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinResponseTypeToken2 : TypeToken<ClubinResponse>()
