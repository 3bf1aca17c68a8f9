package com.alletia.clubin.datamanager

import com.alletia.clubin.model.WSDay

/**
 * @property arrayDays array of days
 */
data class DaysResponse(val arrayDays: List<WSDay>)
	: ClubinResponse()
