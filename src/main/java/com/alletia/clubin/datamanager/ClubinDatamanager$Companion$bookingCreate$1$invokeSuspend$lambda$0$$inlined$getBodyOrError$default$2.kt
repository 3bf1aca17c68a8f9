package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Used to parse "{}" so a failed create still yields a ClubinResponse carrying the HTTP code.
 */
class `ClubinDatamanager$Companion$bookingCreate$1$invokeSuspend$lambda$0$$inlined$getBodyOrError$default$2` : TypeToken<ClubinResponse>()
