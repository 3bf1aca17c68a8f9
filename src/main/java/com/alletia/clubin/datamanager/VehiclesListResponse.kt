/*
 * Holds a nullable Vehicle list in a ClubinResponse data class; var lets it be reassigned.
 */
package com.alletia.clubin.datamanager

import com.alletia.clubin.model.Vehicle

data class VehiclesListResponse(var arrayVehicles: List<Vehicle>?) : ClubinResponse()
