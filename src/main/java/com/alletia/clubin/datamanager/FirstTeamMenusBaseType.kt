/*
 * Gson type token describing BaseResponse, for reflective JSON parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class FirstTeamMenusBaseType : TypeToken<BaseResponse>() {
}
