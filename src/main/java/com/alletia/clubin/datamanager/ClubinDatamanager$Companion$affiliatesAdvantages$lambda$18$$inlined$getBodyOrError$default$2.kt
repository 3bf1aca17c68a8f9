/*
 * Another Gson TypeToken subclass for AffiliateAdvantagesResponse, equivalent to its sibling.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class `ClubinDatamanager$Companion$affiliatesAdvantages$lambda$18$$inlined$getBodyOrError$default$2` : TypeToken<AffiliateAdvantagesResponse>()
