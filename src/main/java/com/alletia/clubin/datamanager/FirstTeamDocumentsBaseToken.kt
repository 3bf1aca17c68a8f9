/*
 * Gson type token capturing BaseResponse so its type can reach fromJson.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class FirstTeamDocumentsBaseToken : TypeToken<BaseResponse>()
