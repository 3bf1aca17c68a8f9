/*
 * Supplies BaseResponse as a Gson TypeToken for parsing error bodies with fromJson.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class MemberHashBaseResponseTypeToken : TypeToken<BaseResponse>()
