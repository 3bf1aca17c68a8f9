/*
 * A second TypeToken subclass, with the same NetworksListResponse type captured for Gson.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class NetworksListTypeToken2 : TypeToken<NetworksListResponse>()
