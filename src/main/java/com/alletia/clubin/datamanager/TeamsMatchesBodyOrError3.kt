/*
 * Gson TypeToken subclass capturing BaseResponse as a reusable deserialization type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class TeamsMatchesBodyOrError3 : TypeToken<BaseResponse>()
