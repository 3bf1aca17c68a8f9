/*
 * Gson token capturing BaseResponse as a reflected type for deserialization.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class SeasonTicketMatchesBodyToken3 : TypeToken<BaseResponse>()
