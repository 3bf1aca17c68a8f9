/*
 * Gson TypeToken for BaseResponse, letting fromJson read a reply as that base type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken
import com.alletia.tools.BaseResponse

class `ClubinDatamanager$Companion$assignAffiliate$lambda$11$$inlined$getBodyOrError$default$3` : TypeToken<BaseResponse>()
