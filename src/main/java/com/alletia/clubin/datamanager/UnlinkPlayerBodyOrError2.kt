/*
 * Gson TypeToken subclass capturing ClubinResponse as a reusable deserialization type.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class UnlinkPlayerBodyOrError2 : TypeToken<ClubinResponse>()
