/*
 * Captures BaseResponse as a reflective type for Gson error parsing.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class ChatPlayersBodyType3 : TypeToken<BaseResponse>()
