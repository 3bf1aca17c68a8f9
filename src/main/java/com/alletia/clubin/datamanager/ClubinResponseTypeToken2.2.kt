package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Another TypeToken for ClubinResponse, identical in type to ClubinResponseTypeToken1.
 */
class ClubinResponseTypeToken2 : TypeToken<ClubinResponse>()
