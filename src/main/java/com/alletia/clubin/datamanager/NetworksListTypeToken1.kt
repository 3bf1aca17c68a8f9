/*
 * Subclassing Gson's TypeToken captures NetworksListResponse as a type that Gson can deserialize
 * into.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class NetworksListTypeToken1 : TypeToken<NetworksListResponse>()
