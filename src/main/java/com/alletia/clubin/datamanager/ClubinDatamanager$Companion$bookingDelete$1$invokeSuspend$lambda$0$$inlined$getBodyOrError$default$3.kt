/*
 * Gson TypeToken for BaseResponse, letting fromJson read a reply as that plain base type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class `ClubinDatamanager$Companion$bookingDelete$1$invokeSuspend$lambda$0$$inlined$getBodyOrError$default$3` : TypeToken<BaseResponse>()
