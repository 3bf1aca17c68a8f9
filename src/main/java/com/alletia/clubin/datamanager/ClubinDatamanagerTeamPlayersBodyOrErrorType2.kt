/*
 * Gson type token for TeamPlayersResponse, the same target type as the Type1 token.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class ClubinDatamanagerTeamPlayersBodyOrErrorType2: TypeToken<TeamPlayersResponse>()
