package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

/**
 * Used to parse the error body of a failed create call as ClubinResponse.
 */
class `ClubinDatamanager$Companion$bookingCreate$1$invokeSuspend$lambda$0$$inlined$getBodyOrError$default$1` : TypeToken<ClubinResponse>()
