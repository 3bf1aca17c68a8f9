/*
 * Gson type token for parsing JSON into a plain BaseResponse.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class FirstTeamDocumentsBaseType : TypeToken<BaseResponse>() {
}
