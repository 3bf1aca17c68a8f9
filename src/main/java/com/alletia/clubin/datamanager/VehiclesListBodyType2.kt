/*
 * The generic superclass argument makes this token resolve to VehiclesListResponse for Gson.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class VehiclesListBodyType2 : TypeToken<VehiclesListResponse>()
