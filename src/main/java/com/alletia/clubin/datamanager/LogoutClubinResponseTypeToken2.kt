package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads the empty fallback of a logout as ClubinResponse.
 */
class LogoutClubinResponseTypeToken2 : TypeToken<ClubinResponse>()
