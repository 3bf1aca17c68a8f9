package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Reads a logout error body as ClubinResponse.
 */
class LogoutClubinResponseTypeToken1 : TypeToken<ClubinResponse>()
