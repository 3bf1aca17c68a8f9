/*
 * The TypeToken subclass captures VehiclesListResponse so Gson can deserialize the list body.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class VehiclesListBodyType1 : TypeToken<VehiclesListResponse>()
