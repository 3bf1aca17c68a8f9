/*
 * Gson TypeToken capturing AffiliateAdvantagesResponse so fromJson can deserialize that type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class `ClubinDatamanager$Companion$affiliatesAdvantages$lambda$18$$inlined$getBodyOrError$default$1` : TypeToken<AffiliateAdvantagesResponse>()
