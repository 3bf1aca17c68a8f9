/*
 * Gson type token that captures the ClubinResponse type for parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class ClubinResponseTypeToken1 : TypeToken<ClubinResponse>()
