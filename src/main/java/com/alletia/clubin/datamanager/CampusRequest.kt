package com.alletia.clubin.datamanager

import com.alletia.clubin.helpers.ClubinPreferences

/**
 * The campus requests carry the campus code the user registered (see CampusRegisterRequest).
 */
data class CampusRequest(val campus_code: String = ClubinPreferences.campusCode ?: "") : ClubinRequest()
