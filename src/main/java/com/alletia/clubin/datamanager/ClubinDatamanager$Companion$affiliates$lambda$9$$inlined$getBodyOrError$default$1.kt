/*
 * Gson TypeToken capturing AffiliatesResponse so fromJson can deserialize that type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class `ClubinDatamanager$Companion$affiliates$lambda$9$$inlined$getBodyOrError$default$1` : TypeToken<AffiliatesResponse>()
