/*
 * The update body is read as a plain ClubinResponse captured by this TypeToken subclass.
 */
package com.alletia.clubin.datamanager

import com.google.gson.reflect.TypeToken

class VehiclesUpdateBodyType1 : TypeToken<ClubinResponse>()
