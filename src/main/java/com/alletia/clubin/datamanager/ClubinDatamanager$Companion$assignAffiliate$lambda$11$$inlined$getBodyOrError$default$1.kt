/*
 * Gson TypeToken capturing ClubinResponse so fromJson can deserialize that type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class `ClubinDatamanager$Companion$assignAffiliate$lambda$11$$inlined$getBodyOrError$default$1` : TypeToken<ClubinResponse>()
