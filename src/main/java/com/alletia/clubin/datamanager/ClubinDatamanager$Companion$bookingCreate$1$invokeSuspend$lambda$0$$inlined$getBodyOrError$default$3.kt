package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

/**
 * Used to read the error body as a plain BaseResponse when both parses above fail.
 */
class `ClubinDatamanager$Companion$bookingCreate$1$invokeSuspend$lambda$0$$inlined$getBodyOrError$default$3` : TypeToken<BaseResponse>()
