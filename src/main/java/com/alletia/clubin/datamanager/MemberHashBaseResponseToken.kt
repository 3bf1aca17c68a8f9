/*
 * Gson type token capturing BaseResponse as a reflective deserialization Type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class MemberHashBaseResponseToken : TypeToken<BaseResponse>()
