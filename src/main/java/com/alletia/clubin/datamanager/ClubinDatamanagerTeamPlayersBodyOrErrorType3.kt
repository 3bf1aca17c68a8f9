/*
 * Gson type token that describes BaseResponse, for parsing a body into that type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

internal class ClubinDatamanagerTeamPlayersBodyOrErrorType3: TypeToken<BaseResponse>()
