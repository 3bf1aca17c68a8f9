/*
 * Gson resolves this token to ClubinResponse from its superclass type argument.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class VehiclesUpdateBodyType2 : TypeToken<ClubinResponse>()
