/*
 * Gson type token that carries the TeamInfoResponse type for deserialisation.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class TeamInfoResponseTypeToken2 : TypeToken<TeamInfoResponse>()
