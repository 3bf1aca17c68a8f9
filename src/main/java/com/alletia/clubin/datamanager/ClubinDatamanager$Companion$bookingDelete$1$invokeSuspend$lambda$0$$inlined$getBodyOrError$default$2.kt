/*
 * Another Gson TypeToken subclass for ClubinResponse, equivalent to its sibling.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class `ClubinDatamanager$Companion$bookingDelete$1$invokeSuspend$lambda$0$$inlined$getBodyOrError$default$2` : TypeToken<ClubinResponse>()
