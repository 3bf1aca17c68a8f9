/*
 * Gson type token that keeps TeamPlayersResponse's full type available at runtime for parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

internal class ClubinDatamanagerTeamPlayersBodyOrErrorType1: TypeToken<TeamPlayersResponse>()
