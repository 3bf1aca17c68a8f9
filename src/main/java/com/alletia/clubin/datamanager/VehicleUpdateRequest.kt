package com.alletia.clubin.datamanager

/**
 * Links the vehicle with this code to the user.
 */
data class VehicleUpdateRequest(val code: String) : ClubinRequest()
