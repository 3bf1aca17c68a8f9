/*
 * Another Gson TypeToken subclass for AffiliatesResponse, equivalent to its sibling.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class `ClubinDatamanager$Companion$affiliates$lambda$9$$inlined$getBodyOrError$default$2` : TypeToken<AffiliatesResponse>()
